/*
 * Binds the redeem popup's views to a RedeemActivity and routes the close and redeem buttons to
 * its handlers. unbind clears the view fields and removes both click listeners, once only.
 */
package com.zenvalin.magazine.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvalin.magazine.R;

public class RedeemActivity_ViewBinding extends BaseActivity_ViewBinding {
  private com.zenvalin.magazine.activities.RedeemActivity target;

  private View view2131230782;

  private View view2131230793;

  @UiThread
  public RedeemActivity_ViewBinding(com.zenvalin.magazine.activities.RedeemActivity target) {
    // Uses the window's decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemActivity_ViewBinding(final com.zenvalin.magazine.activities.RedeemActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Optional lookup: null when the layout has no container. The code field and progress bar are
    // required and throw if missing.
    target.mLayoutContainer = Utils.findOptionalViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
    target.mRedeemCode = Utils.findRequiredViewAsType(source, R.id.input_redeem_code, "field 'mRedeemCode'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // A missing close button is allowed, and then no listener is stored.
    view = source.findViewById(R.id.button_close);
    if (view != null) {
      view2131230782 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeButtonPressed(p0);
        }
      });
    }
    // The redeem button is required, and its click goes through the debouncing listener to
    // redeemCodeButtonPressed.
    view = Utils.findRequiredView(source, R.id.button_redeem_code, "method 'redeemCodeButtonPressed'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeemCodeButtonPressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    com.zenvalin.magazine.activities.RedeemActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mRedeemCode = null;
    target.mProgressBar = null;

    // This null check matches the optional close-button lookup.
    if (view2131230782 != null) {
      view2131230782.setOnClickListener(null);
      view2131230782 = null;
    }
    view2131230793.setOnClickListener(null);
    view2131230793 = null;

    super.unbind();
  }
}
