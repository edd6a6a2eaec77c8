package com.zenvalin.magazine.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.managers.LogManager;
import com.zenvalin.magazine.utils.settings.AppConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parent of the popups: sign in, sign up, forgot password, redeem and profile.
 */
public class BasePopupActivity extends BaseActivity {

    /**
     * Answers whether the device is online; when it is not, says so in a toast.
     */
    protected boolean checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        showToast("No internet connection.", Toast.LENGTH_SHORT);
        return false;
    }

    protected void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    /**
     * Shows the "error" message of the server's answer to a failed request (or the failure's own
     * message when the answer has none), and logs the failure.
     */
    protected void showServerError(Throwable throwable) {
        String tag = getClass().getSimpleName();
        Log.e(tag, "ApiRequestError = " + throwable.toString());

        try {
            JSONObject resultError = new JSONObject(throwable.getMessage());
            showToast(resultError.getString("error"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(throwable.getLocalizedMessage(), Toast.LENGTH_SHORT);
        }

        LogManager.getInstance().addLog("warning", tag + " - ApiRequestError = " + throwable.getLocalizedMessage());
    }

    /**
     * On a tablet, a tap on the dimmed container around the dialog closes the popup with a fade.
     */
    protected void closeOnTapOutside(View container) {
        if (AppConfiguration.getDeviceType().equals("tablet") && container != null) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out_fast);
                }
            });
        }
    }
}
