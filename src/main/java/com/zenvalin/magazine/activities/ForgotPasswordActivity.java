/*
 * Popup that asks the server to help a reader who forgot the password. A tap on Send first checks
 * the email field, then connectivity, and only then shows the progress bar and sends the email to
 * NetworkManager.userForgotPassword. On success the server's message shows as a long toast and the
 * popup closes. On failure the progress bar hides and the server's error shows, while the popup
 * stays open so the reader can try again.
 */
package com.zenvalin.magazine.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zenvalin.magazine.managers.MessageManager;
import com.zenvalin.magazine.managers.NetworkManager;
import com.zenvalin.magazine.managers.ValidationManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Popup that sends the reader's email to the server, which mails a way to reset the password.
 */
public class ForgotPasswordActivity extends BasePopupActivity {

    /**
     * Nullable because a layout may have no such container; closeOnTapOutside ignores null.
     */
    @Nullable
    @BindView(R.id.layout_container)
    RelativeLayout mLayoutContainer;

    @BindView(R.id.input_email)
    EditText mEmail;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife needs the content view in place, so setContentView must come before bind, or
        // bind finds no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        // Runs after bind, because bind is what sets mLayoutContainer.
        closeOnTapOutside(mLayoutContainer);
    }

    /**
     * Optional, so a layout without a close button still binds.
     */
    @Optional
    @OnClick(R.id.button_close)
    public void closeButtonPressed(View v) {
        finish();
    }

    /**
     * A valid email goes to the server; its answer shows as a toast and the popup closes.
     */
    @OnClick(R.id.button_send)
    public void sendButtonPressed(View v) {
        // An invalid email stops here with a toast, so the connectivity check, and its own toast,
        // only run for a valid email.
        if (!ValidationManager.isValidEmail(mEmail.getText().toString())) {
            showToast(MessageManager.messageCheckField("Email"), Toast.LENGTH_SHORT);
        } else if (checkInternetConnection()) {
            mProgressBar.setVisibility(View.VISIBLE);

            // The request body holds a single key, "email", with the field's text as typed.
            Map<String, Object> params = new HashMap<>();
            params.put("email", mEmail.getText().toString());

            NetworkManager.getInstance().userForgotPassword(params, new NetworkManager.NetworkManagerCallback() {
                @Override
                public void onNetworkManagerResponse(Object data) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    // The answer is cast to a JSONObject; optString gives "" when "message" is
                    // absent, so the toast may be empty but nothing throws.
                    showToast(((JSONObject) data).optString("message"), Toast.LENGTH_LONG);
                    // The popup closes only on success.
                    finish();
                }

                @Override
                public void onNetworkManagerFailure(Throwable throwable) {
                    // Hides the progress bar before the error shows, so it never stays spinning
                    // after a failure.
                    mProgressBar.setVisibility(View.INVISIBLE);
                    showServerError(throwable);
                }
            });
        }
    }
}
