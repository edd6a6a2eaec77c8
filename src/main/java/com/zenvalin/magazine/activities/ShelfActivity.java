/*
 * The launcher shelf. onCreate inflates the data-bound layout and hands it the Bundle singleton.
 * It then binds views and strings, registers itself weakly with ActivityManager and with EventBus,
 * and builds the one-item side menu. It sets the account button's label, requests the bundle, and
 * requests the issues. onRefresh, also reached by a swipe, replaces the shelf's rows with the
 * issue titles; stopRefreshing hides both spinners whether the request succeeds or fails. Session
 * events relabel the account button. The redeem item opens RedeemActivity for a signed-in reader
 * and the sign-in popup for anyone else.
 */
package com.zenvalin.magazine.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.databinding.ActivityShelfBinding;
import com.zenvalin.magazine.managers.ActivityManager;
import com.zenvalin.magazine.managers.LogManager;
import com.zenvalin.magazine.managers.NetworkManager;
import com.zenvalin.magazine.models.Reader;
import com.zenvalin.magazine.models.SideMenu;
import com.zenvalin.magazine.utils.events.UserSessionChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher: the shelf of issues from the server, and a drawer that holds the account button
 * and the side menu.
 */
public class ShelfActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ShelfActivity";

    @BindView(R.id.recyler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.shelfBackgroundImage) ImageView mShelfBackgroundImage;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.issue_background) TextView mIssueBackground;
    @BindView(R.id.shelfBackgroundView) RelativeLayout mShelfBackgroundView;
    @BindView(R.id.b_account) Button mButtonAccount;
    @BindView(R.id.recyler_view_side_menu) RecyclerView mRecyclerViewSideMenu;
    @BindView(R.id.layout_container_account) RelativeLayout mLayoutContainerAccount;

    @BindString(R.string.TITLE_CLOSE) String sClose;
    @BindString(R.string.ISSUE_PURCHASE_SUCCESSFUL_MESSAGE) String sPurchaseComplete;
    @BindString(R.string.ISSUE_PURCHASE_FAILED_TITLE) String sErrorPurchase;
    @BindString(R.string.INFO_PURCHASES_UNLOCKED) String sInfoPurchaseUnlocked;
    @BindString(R.string.ERROR_DOWNLOAD_TASK_IO) String sErrorDownload;
    @BindString(R.string.RESTORE_ISSUE_SUCCESS) String sRestoreIssueSuccess;
    @BindString(R.string.RESTORE_FAILED_TITLE) String sRestoreIssueFailed;
    @BindString(R.string.SIDE_MENU_REDEEM) String sRedeemCode;
    @BindString(R.string.SIDE_MENU_MY_ACCOUNT) String sMyAccount;
    @BindString(R.string.SIDE_MENU_SIGN_IN) String sLogin;
    @BindString(R.string.ACTION_UPDATE_TEXT) String sUpdate;
    @BindString(R.string.UPDATE_ALERT_TITLE) String sUpdateAlertTitle;
    @BindString(R.string.UPDATE_ALERT_MESSAGE) String sUpdateAlertMessage;
    @BindString(R.string.ACTION_DOWNLOADED_TEXT) String sDownloaded;
    @BindString(R.string.DELETE_ALERT_TITLE) String sConfirmation;
    @BindString(R.string.DELETE_ALERT_MESSAGE) String sConfirmationDelete;
    @BindString(R.string.DELETE_ALERT_BUTTON_OK) String sDelete;
    @BindString(R.string.ALL_CATEGORIES_TITLE) String sAllCategories;

    /**
     * Its order matches the menu's rows, because a row's position is used as an index into this
     * list.
     */
    private final List<SideMenu> sideMenus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated through the generated binding rather than setContentView(int), so that the
        // binding can receive the bundle.
        ActivityShelfBinding binding = ActivityShelfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // loadBundle later fills this same singleton through setBundleData.
        binding.setBundle(com.zenvalin.magazine.models.Bundle.getInstance());

        // Must follow setContentView so ButterKnife finds the views and resolves the strings used
        // just below.
        ButterKnife.bind(this);

        // Held as a WeakReference, so popups can reach the shelf without keeping it alive.
        ActivityManager.getInstance().setShelfActivityInstance(this);
        EventBus.getDefault().register(this);

        // A RecyclerView shows no rows until it has a layout manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);

        sideMenus.add(new SideMenu(SideMenu.MENU_ID_REDEEM, sRedeemCode, 0, SideMenu.MENU_TYPE_ITEM, false));
        List<String> menuNames = new ArrayList<>();
        for (SideMenu sideMenu : sideMenus) {
            menuNames.add(sideMenu.menuName);
        }
        mRecyclerViewSideMenu.setLayoutManager(new LinearLayoutManager(this));
        // The tag, set in onBindViewHolder, is the row's position. It picks the matching SideMenu;
        // with one item, position 0 is redeem.
        mRecyclerViewSideMenu.setAdapter(new TitleAdapter(menuNames, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sideMenuItemPressed(sideMenus.get((Integer) v.getTag()));
            }
        }));

        // Labels the button from the current session before any event can arrive.
        updateAccountButton();
        loadBundle();

        // This bar covers only the first load; a swipe shows SwipeRefreshLayout's own spinner.
        progressBar.setVisibility(View.VISIBLE);
        // Called directly, so the first load follows the same path as a swipe.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    public void onEvent(UserSessionChangedEvent event) {
        updateAccountButton();
    }

    /**
     * Both account buttons lead to the same place.
     */
    @OnClick({R.id.b_account, R.id.button_account})
    public void onAccountClick(View view) {
        openProfileActivity();
    }

    /**
     * A signed-in reader gets the profile, anyone else the sign-in popup.
     */
    public void openProfileActivity() {
        // Decided at tap time, so it follows the current session.
        Class<?> activity = Reader.getInstance().isUserSession() ? ProfileActivity.class : SigninActivity.class;
        startActivity(new Intent(this, activity));
    }

    public void redeemCode() {
        startActivity(new Intent(this, RedeemActivity.class));
    }

    /**
     * Loads the issue list again.
     */
    @Override
    public void onRefresh() {
        NetworkManager.getInstance().getIssues(new NetworkManager.NetworkManagerCallback() {
            @Override
            public void onNetworkManagerResponse(Object resultObject) {
                // Expects a JSONArray of objects. For example, [{"title":"A"},{}] gives rows "A"
                // and "", since optString yields "" for a missing key.
                JSONArray jsonIssues = (JSONArray) resultObject;
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < jsonIssues.length(); i++) {
                    titles.add(jsonIssues.optJSONObject(i).optString("title"));
                }
                // A new adapter replaces all rows on each refresh. With a null listener, shelf
                // rows get no click handler.
                mRecyclerView.setAdapter(new TitleAdapter(titles, null));

                stopRefreshing();
            }

            @Override
            public void onNetworkManagerFailure(Throwable throwable) {
                Log.e(TAG, "ApiRequestError = " + throwable.toString());
                // On failure the earlier rows stay, and the spinners still stop.
                stopRefreshing();
                LogManager.getInstance().addLog("warning", "ShelfActivity - Issues ApiRequestError = " + throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Clears both indicators, because either one may be showing.
     */
    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    private void loadBundle() {
        NetworkManager.getInstance().getBundle(new NetworkManager.NetworkManagerCallback() {
            @Override
            public void onNetworkManagerResponse(Object resultObject) {
                // Updates the singleton already handed to the binding in onCreate.
                com.zenvalin.magazine.models.Bundle.getInstance().setBundleData((JSONObject) resultObject);
            }

            @Override
            public void onNetworkManagerFailure(Throwable throwable) {
                // A failed bundle load is only logged; the singleton keeps whatever it held
                // before.
                Log.e(TAG, "ApiRequestError = " + throwable.toString());
                LogManager.getInstance().addLog("warning", "ShelfActivity - Bundle ApiRequestError = " + throwable.getLocalizedMessage());
            }
        });
    }

    private void updateAccountButton() {
        // Signed in shows "my account"; otherwise "sign in".
        mButtonAccount.setText(Reader.getInstance().isUserSession() ? sMyAccount : sLogin);
    }

    private void sideMenuItemPressed(SideMenu sideMenu) {
        // Only the redeem id is handled; any other menu id does nothing.
        if (sideMenu.menuId == SideMenu.MENU_ID_REDEEM) {
            if (Reader.getInstance().isUserSession()) {
                redeemCode();
            } else {
                Intent intent = new Intent(this, SigninActivity.class);
                // The isRedeemCode extra marks that sign-in was opened from the redeem item.
                intent.putExtra("isRedeemCode", true);
                startActivity(intent);
            }
        }
    }

    /**
     * Rows of plain titles: the issues on the shelf, and the side menu. A row's tag is its position.
     */
    private static class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Not copied, so a caller that changes the list must also notify the adapter.
         */
        private final List<String> titles;
        private final View.OnClickListener listener;

        TitleAdapter(List<String> titles, View.OnClickListener listener) {
            this.titles = titles;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code; setPadding takes pixels, not dp.
            TextView textView = new TextView(parent.getContext());
            textView.setPadding(32, 32, 32, 32);
            // Every row shares one listener, which tells rows apart by their tag.
            textView.setOnClickListener(listener);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(titles.get(position));
            // Set on every bind, so a recycled view carries its new position rather than its old
            // one.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            // Counts every title, so an empty list shows an empty shelf.
            return titles.size();
        }
    }
}
