/*
 * Connects ForgotPasswordActivity's fields and click handlers to the views of its layout. The
 * container and close button are optional and may be absent, while the email field, progress bar
 * and send button are required. unbind undoes each step in reverse: it nulls the fields, detaches
 * the listeners it set, and then lets the base class clear its own target.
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

/**
 * Binds ForgotPasswordActivity's three fields and its close and send click handlers.
 */
public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the base class's target so that unbind can reach the subclass's fields.
   */
  private ForgotPasswordActivity target;

  /**
   * Held only so unbind can detach the listener; it stays null when the layout has no close
   * button.
   */
  private View viewClose;

  private View viewSend;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // An optional lookup yields null instead of throwing when the view is absent.
    target.mLayoutContainer = Utils.findOptionalViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
    // A required lookup throws when the view is absent, so a layout without these ids fails at
    // bind time.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEmail'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // A plain findViewById, so a missing close button simply skips its listener.
    view = source.findViewById(R.id.button_close);
    if (view != null) {
      viewClose = view;
      // DebouncingOnClickListener drops repeated taps that arrive in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeButtonPressed(p0);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.button_send, "method 'sendButtonPressed'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendButtonPressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mEmail = null;
    target.mProgressBar = null;

    // Mirrors the optional lookup: only a close button that was found has a listener to remove.
    if (viewClose != null) {
      viewClose.setOnClickListener(null);
      viewClose = null;
    }
    viewSend.setOnClickListener(null);
    viewSend = null;

    // Called last, so the base target is cleared only after this class is done.
    super.unbind();
  }
}
