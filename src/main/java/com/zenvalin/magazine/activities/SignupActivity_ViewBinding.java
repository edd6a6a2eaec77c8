/*
 * Connects SignupActivity's annotated views, click handlers and string resources, and releases the
 * views and listeners in unbind. The constructor finds each view and wraps the three button
 * handlers in DebouncingOnClickListener. It keeps the button views in view-numbered fields for
 * unbind, and finally copies the three SIGNUP_ strings from the context's resources. The container
 * and close button may be absent; every other view must be present.
 */
package com.zenvalin.magazine.activities;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvalin.magazine.R;

public class SignupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignupActivity target;

  private View view2131230782;

  private View view2131230798;

  private View view2131230788;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // The decor view is the search root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLayoutContainer = Utils.findOptionalViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPassword'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'mTextMessage'", TextView.class);
    // Looked up without a required check; when the close button is absent, view2131230782 stays
    // null and no handler is attached.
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
    // findRequiredView throws when the button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.button_signup, "method 'signupButtonPressed'");
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupButtonPressed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "method 'signinButtonPressed'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signinButtonPressed(p0);
      }
    });
    // The strings are read from the source view's context, and unbind does not clear them.
    Resources res = source.getContext().getResources();
    target.sName = res.getString(R.string.SIGNUP_NAME);
    target.sEmail = res.getString(R.string.SIGNUP_EMAIL);
    target.sPassword = res.getString(R.string.SIGNUP_PASSWORD);
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mName = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mProgressBar = null;
    target.mTextMessage = null;

    // The null check matches the optional close-button lookup; the other two button views are
    // always set in the constructor.
    if (view2131230782 != null) {
      view2131230782.setOnClickListener(null);
      view2131230782 = null;
    }
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;

    super.unbind();
  }
}
