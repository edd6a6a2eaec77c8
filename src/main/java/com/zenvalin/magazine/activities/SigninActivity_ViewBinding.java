/*
 * Connects SigninActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that connection in unbind. The constructor looks up each view, assigns it to the
 * activity, and wraps each button handler in a DebouncingOnClickListener. The button views are
 * kept in the view-numbered fields so unbind can detach their listeners. The container and close
 * button may be missing from the layout; all other views must exist.
 */
package com.zenvalin.magazine.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvalin.magazine.R;

public class SigninActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SigninActivity target;

  private View view2131230782;

  private View view2131230788;

  private View view2131230787;

  private View view2131230798;

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Optional lookup: a missing container leaves mLayoutContainer null, which setupAction checks.
    target.mLayoutContainer = Utils.findOptionalViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPassword'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLayoutSignup = Utils.findRequiredViewAsType(source, R.id.layout_signup, "field 'mLayoutSignup'", LinearLayout.class);
    target.mLayoutSocialLogin = Utils.findRequiredViewAsType(source, R.id.layout_social_login, "field 'mLayoutSocialLogin'", LinearLayout.class);
    // Looked up without a required check, so a layout without a close button gets no listener and
    // view2131230782 stays null.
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
    // findRequiredView throws when the view is missing, naming the handler method in its message.
    view = Utils.findRequiredView(source, R.id.button_login, "method 'loginButtonPressed'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonPressed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forgot, "method 'forgotButtonPressed'");
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotButtonPressed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_signup, "method 'signupButtonPressed'");
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupButtonPressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SigninActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mProgressBar = null;
    target.mLayoutSignup = null;
    target.mLayoutSocialLogin = null;

    // Only the close button needs a null check, matching its optional lookup; the other button
    // views are always set in the constructor.
    if (view2131230782 != null) {
      view2131230782.setOnClickListener(null);
      view2131230782 = null;
    }
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;

    super.unbind();
  }
}
