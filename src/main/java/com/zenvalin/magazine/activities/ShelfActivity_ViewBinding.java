/*
 * Binds the shelf screen's views and localized strings to a ShelfActivity. The constructor fills
 * the activity's view fields, attaches click listeners on two account buttons and reads eighteen
 * strings from resources. unbind clears the view fields and removes both listeners, and can run
 * only once.
 */
package com.zenvalin.magazine.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvalin.magazine.R;

public class ShelfActivity_ViewBinding extends BaseActivity_ViewBinding {
  private com.zenvalin.magazine.activities.ShelfActivity target;

  private View view2131230763;

  private View view2131230780;

  @UiThread
  public ShelfActivity_ViewBinding(com.zenvalin.magazine.activities.ShelfActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShelfActivity_ViewBinding(final com.zenvalin.magazine.activities.ShelfActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every view here is required; a missing id throws IllegalStateException naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mShelfBackgroundImage = Utils.findRequiredViewAsType(source, R.id.shelfBackgroundImage, "field 'mShelfBackgroundImage'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mIssueBackground = Utils.findRequiredViewAsType(source, R.id.issue_background, "field 'mIssueBackground'", TextView.class);
    target.mShelfBackgroundView = Utils.findRequiredViewAsType(source, R.id.shelfBackgroundView, "field 'mShelfBackgroundView'", RelativeLayout.class);
    // b_account is stored in mButtonAccount and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.b_account, "field 'mButtonAccount' and method 'onAccountClick'");
    target.mButtonAccount = Utils.castView(view, R.id.b_account, "field 'mButtonAccount'", Button.class);
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClick(p0);
      }
    });
    target.mRecyclerViewSideMenu = Utils.findRequiredViewAsType(source, R.id.recyler_view_side_menu, "field 'mRecyclerViewSideMenu'", RecyclerView.class);
    target.mLayoutContainerAccount = Utils.findRequiredViewAsType(source, R.id.layout_container_account, "field 'mLayoutContainerAccount'", RelativeLayout.class);
    // button_account is not kept in a field. It calls the same onAccountClick handler as
    // b_account.
    view = Utils.findRequiredView(source, R.id.button_account, "method 'onAccountClick'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClick(p0);
      }
    });

    // The strings are read once, from the source view's context, at bind time. Later locale
    // changes do not update them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sClose = res.getString(R.string.TITLE_CLOSE);
    target.sPurchaseComplete = res.getString(R.string.ISSUE_PURCHASE_SUCCESSFUL_MESSAGE);
    target.sErrorPurchase = res.getString(R.string.ISSUE_PURCHASE_FAILED_TITLE);
    target.sInfoPurchaseUnlocked = res.getString(R.string.INFO_PURCHASES_UNLOCKED);
    target.sErrorDownload = res.getString(R.string.ERROR_DOWNLOAD_TASK_IO);
    target.sRestoreIssueSuccess = res.getString(R.string.RESTORE_ISSUE_SUCCESS);
    target.sRestoreIssueFailed = res.getString(R.string.RESTORE_FAILED_TITLE);
    target.sRedeemCode = res.getString(R.string.SIDE_MENU_REDEEM);
    target.sMyAccount = res.getString(R.string.SIDE_MENU_MY_ACCOUNT);
    target.sLogin = res.getString(R.string.SIDE_MENU_SIGN_IN);
    target.sUpdate = res.getString(R.string.ACTION_UPDATE_TEXT);
    target.sUpdateAlertTitle = res.getString(R.string.UPDATE_ALERT_TITLE);
    target.sUpdateAlertMessage = res.getString(R.string.UPDATE_ALERT_MESSAGE);
    target.sDownloaded = res.getString(R.string.ACTION_DOWNLOADED_TEXT);
    target.sConfirmation = res.getString(R.string.DELETE_ALERT_TITLE);
    target.sConfirmationDelete = res.getString(R.string.DELETE_ALERT_MESSAGE);
    target.sDelete = res.getString(R.string.DELETE_ALERT_BUTTON_OK);
    target.sAllCategories = res.getString(R.string.ALL_CATEGORIES_TITLE);
  }

  @Override
  public void unbind() {
    com.zenvalin.magazine.activities.ShelfActivity target = this.target;
    // Throws on a second call, so repeated unbinds fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here; the string fields keep their values.
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.mShelfBackgroundImage = null;
    target.mDrawerLayout = null;
    target.mIssueBackground = null;
    target.mShelfBackgroundView = null;
    target.mButtonAccount = null;
    target.mRecyclerViewSideMenu = null;
    target.mLayoutContainerAccount = null;

    // Detaching both listeners removes the views' references to the captured activity.
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;

    // The base unbind runs after this class's cleanup.
    super.unbind();
  }
}
