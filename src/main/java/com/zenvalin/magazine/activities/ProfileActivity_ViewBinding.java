/*
 * Wires a profile screen's views and click handlers to a ProfileActivity, then undoes that wiring
 * on unbind. The constructor looks up each view under a root view, stores it in the activity's
 * fields and attaches listeners that forward clicks and switch toggles to the activity's handler
 * methods. Views that carry a listener are also kept in this object's own fields so that unbind
 * can detach them. Binding must finish before the handlers are used, and unbind may run only once.
 */
package com.zenvalin.magazine.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvalin.magazine.R;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind sets it to null; that null is how a second unbind call
   * is detected.
   */
  private com.zenvalin.magazine.activities.ProfileActivity target;

  /**
   * Each of these fields keeps a view whose listener was attached, so unbind can remove it. The
   * close-button field stays null when the layout has no such view.
   */
  private View view2131230794;

  private View view2131231058;

  private View view2131230796;

  private View view2131230785;

  private View view2131230784;

  private View view2131230786;

  private View view2131230782;

  private View view2131230783;

  private View view2131230797;

  @UiThread
  public ProfileActivity_ViewBinding(com.zenvalin.magazine.activities.ProfileActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final com.zenvalin.magazine.activities.ProfileActivity target,
      View source) {
    // The base binding runs first, so its views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The container is optional and becomes null when the layout lacks it. Each required lookup
    // instead throws IllegalStateException, with the quoted description in the message.
    target.mLayoutContainer = Utils.findOptionalViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
    target.mLabelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'mLabelName'", TextView.class);
    target.mLabelEmail = Utils.findRequiredViewAsType(source, R.id.label_email, "field 'mLabelEmail'", TextView.class);
    target.mLayoutConfirm = Utils.findRequiredViewAsType(source, R.id.layout_confirm, "field 'mLayoutConfirm'", RelativeLayout.class);
    // The view is found once and then cast, so the same instance serves as both the field value
    // and the click source.
    view = Utils.findRequiredView(source, R.id.button_resend, "field 'mButtonResend' and method 'resendButtonPressed'");
    target.mButtonResend = Utils.castView(view, R.id.button_resend, "field 'mButtonResend'", Button.class);
    view2131230794 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendButtonPressed(p0);
      }
    });
    target.mFullname = Utils.findRequiredViewAsType(source, R.id.input_fullname, "field 'mFullname'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPassword'", EditText.class);
    target.mLabelNewsletter = Utils.findRequiredViewAsType(source, R.id.label_newsletter, "field 'mLabelNewsletter'", TextView.class);
    // The switch uses a checked-change listener rather than a click listener. CompoundButton also
    // fires it on programmatic setChecked calls, not only on user toggles.
    view = Utils.findRequiredView(source, R.id.switch_newsletter, "field 'mSwitchNewsletter' and method 'newsletterSwitchChanged'");
    target.mSwitchNewsletter = Utils.castView(view, R.id.switch_newsletter, "field 'mSwitchNewsletter'", SwitchCompat.class);
    view2131231058 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.newsletterSwitchChanged(Utils.castParam(p0, "onCheckedChanged", 0, "newsletterSwitchChanged", 0, SwitchCompat.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'bSave' and method 'saveButtonPressed'");
    target.bSave = Utils.castView(view, R.id.button_save, "field 'bSave'", Button.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButtonPressed(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The three edit buttons all call enableButton. castParam throws if the clicked view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.button_edit_fullname, "method 'enableButton'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableButton(Utils.castParam(p0, "doClick", 0, "enableButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_email, "method 'enableButton'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableButton(Utils.castParam(p0, "doClick", 0, "enableButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_password, "method 'enableButton'");
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableButton(Utils.castParam(p0, "doClick", 0, "enableButton", 0, Button.class));
      }
    });
    // The close button is looked up with plain findViewById, so a layout without it binds without
    // error and no listener is set.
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
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'confirmButtonPressed'");
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmButtonPressed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_signout, "method 'signoutButtonPressed'");
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signoutButtonPressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    com.zenvalin.magazine.activities.ProfileActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mLabelName = null;
    target.mLabelEmail = null;
    target.mLayoutConfirm = null;
    target.mButtonResend = null;
    target.mFullname = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mLabelNewsletter = null;
    target.mSwitchNewsletter = null;
    target.bSave = null;
    target.mProgressBar = null;

    // Removing the anonymous listeners drops their captured reference to the activity, so the
    // views no longer keep it reachable.
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    ((CompoundButton) view2131231058).setOnCheckedChangeListener(null);
    view2131231058 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    // This guard mirrors the optional lookup in the constructor: the field is null when no close
    // button was found.
    if (view2131230782 != null) {
      view2131230782.setOnClickListener(null);
      view2131230782 = null;
    }
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
