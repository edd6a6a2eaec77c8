/*
 * A popup screen that takes a redeem code, validates it and sends it to the server. onCreate binds
 * the views, looks up the shelf screen and forces the code field to uppercase. Pressing the redeem
 * button checks the code length and connectivity, then builds a parameter map and calls
 * NetworkManager.userRedeem. On success it refreshes the shelf and closes. On failure it shows the
 * server's error text in a toast and logs a warning.
 */
package com.zenvalin.magazine.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.managers.ActivityManager;
import com.zenvalin.magazine.managers.LogManager;
import com.zenvalin.magazine.managers.MessageManager;
import com.zenvalin.magazine.managers.NetworkManager;
import com.zenvalin.magazine.managers.ValidationManager;
import com.zenvalin.magazine.models.Reader;
import com.zenvalin.magazine.utils.settings.AppConfiguration;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity extends BasePopupActivity {

    /**
     * The shortest accepted code, passed to ValidationManager in validate.
     */
    private static final int MINIMUM_REDEEM_CODE_LENGTH = 8;

    private static final String TAG = "RedeemActivity";

    /**
     * The shelf screen to refresh after a successful redeem. It is null when ActivityManager has
     * no reference or the referenced activity is gone.
     */
    private ShelfActivity shelfActivity;

    @Nullable
    @BindView(R.id.layout_container)
    RelativeLayout mLayoutContainer;

    @BindView(R.id.input_redeem_code)
    EditText mRedeemCode;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        ButterKnife.bind(this);

        // The weak reference itself may be null, and get() may also return null, so shelfActivity
        // can stay null either way.
        WeakReference<ShelfActivity> shelfWeakReference = ActivityManager.getInstance().getShelfActivityInstance();
        if(shelfWeakReference != null) {
            shelfActivity = shelfWeakReference.get();
        }

        // Force uppercase input for redeem codes
        InputFilter[] source = mRedeemCode.getFilters();
        // The existing filters, such as any set in the layout, are kept. The new array is one slot
        // longer, with AllCaps at the end. For example, one existing filter gives an array of
        // length 2 with AllCaps at index 1.
        InputFilter[] concat = new InputFilter[source.length + 1];
        System.arraycopy(source, 0, concat, 0, source.length);
        concat[source.length] = new InputFilter.AllCaps();
        mRedeemCode.setFilters(concat);

        // Runs after binding because it reads mLayoutContainer.
        setupAction();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // -------------------------------------------------------------------------------------------
    //   User Actions
    // -------------------------------------------------------------------------------------------
    /**
     * Listener for close button click
     */
    @Optional
    @OnClick(R.id.button_close)
    public void closeButtonPressed(View v) {
        finish();
    }
    /**
     * Listener for redeem code button click
     */
    @OnClick(R.id.button_redeem_code)
    public void redeemCodeButtonPressed(View v) {
        // The && short-circuits, so connectivity is not checked when the code fails validation,
        // and only one toast appears.
        if (validate() && checkInternetConnection()) {
            mProgressBar.setVisibility(View.VISIBLE);   // show progress indicator

            final String redeemCode = mRedeemCode.getText().toString();
            // Guests keep these defaults, so for a guest the map holds only code, app_id and
            // user_id.
            long readerId = 0;
            String readerToken = "";
            if(Reader.getInstance().isUserSession()) {
                readerId = Reader.getInstance().ID;
                readerToken = Reader.getInstance().token;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("code", redeemCode);
            params.put("app_id", AppConfiguration.appID());
            params.put("user_id", AppConfiguration.getUserId());

            // A positive id adds reader_id. For example, a signed-in reader with ID 42 and token
            // "t" adds both reader_id=42 and reader_token="t".
            if(readerId > 0) {
                params.put("reader_id", readerId);
            }
            if(readerToken.length() > 0) {
                params.put("reader_token", readerToken);
            }

            // Both callbacks hide the progress bar again, so the indicator never stays visible
            // after a response.
            NetworkManager.getInstance().userRedeem(params, new NetworkManager.NetworkManagerCallback() {
                @Override
                public void onNetworkManagerResponse(Object data) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    // The shelf is refreshed only when it was found in onCreate. The popup closes
                    // either way.
                    if (shelfActivity != null) {
                        shelfActivity.onRefresh();
                    }
                    finish();
                }
                @Override
                public void onNetworkManagerFailure(Throwable throwable) {
                    Log.e(TAG, "ApiRequestError = " + throwable.toString());
                    mProgressBar.setVisibility(View.INVISIBLE);
                    try {
                        // The failure message is parsed as JSON with an "error" key. If it is not
                        // JSON or lacks the key, the toast shows the failure's own message.
                        JSONObject resultError = new JSONObject(throwable.getMessage());
                        String stringError = resultError.getString("error");
                        showToast(stringError, Toast.LENGTH_SHORT);
                    } catch (JSONException t) {
                        t.printStackTrace();
                        showToast(throwable.getLocalizedMessage(), Toast.LENGTH_SHORT);
                    }
                    LogManager.getInstance().addLog("warning", "RedeemActivity - ApiRequestError = " + throwable.getLocalizedMessage());
                }
            });
        }
    }



    private void setupAction() {
        // Only on tablets does tapping the container close the popup with a fade. Other device
        // types, or a layout without the container, get no such handler.
        if (AppConfiguration.getDeviceType().equals("tablet")) {
            if(mLayoutContainer != null) {
                mLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out_fast);
                    }
                });
            }
        }
    }

    private boolean validate() {
        boolean valid = true;
        String errorMessage = null;

        // A single length check decides validity. The message names the field "Redeem Code".
        if(!ValidationManager.isValidLength(mRedeemCode.getText().toString(), MINIMUM_REDEEM_CODE_LENGTH)) {
            errorMessage = MessageManager.messageCheckField("Redeem Code");
            valid = false;
        }

        // If not valid show a toast notification
        if (!valid) {
            // errorMessage is non-null here because it is set whenever valid becomes false.
            showToast(errorMessage, Toast.LENGTH_SHORT);
        }
        return valid;
    }

    /**
     * Clears all text fields
     */
    private void clearFields() {
        mRedeemCode.setText(null);
    }

    /**
     * Clears the focus from all fields
     */
    private void clearFieldsFocus() {
        mRedeemCode.clearFocus();
    }
}
