/*
 * Registers a new reader with name, email and password, then signs the same reader in.
 * signupButtonPressed validates the form, checks connectivity and calls NetworkManager.userSignUp
 * with values captured into the email, name and password fields. A non-null reply triggers login,
 * which sends those captured values to userSignIn. A successful sign-in follows the same path as
 * the sign-in screen: store the reader and password, clear the form, post UserSessionChangedEvent
 * and close. The shelf activity then redeems a code or opens the profile depending on
 * isRedeemCode.
 */
package com.zenvalin.magazine.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.managers.ActivityManager;
import com.zenvalin.magazine.managers.LogManager;
import com.zenvalin.magazine.managers.MessageManager;
import com.zenvalin.magazine.managers.NetworkManager;
import com.zenvalin.magazine.managers.SharedPreferenceManager;
import com.zenvalin.magazine.managers.ValidationManager;
import com.zenvalin.magazine.models.Reader;
import com.zenvalin.magazine.utils.events.UserSessionChangedEvent;
import com.zenvalin.magazine.utils.settings.AppConfiguration;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends BasePopupActivity {

    private static final String TAG = "SignupActivity";
    /**
     * Minimum password length passed to ValidationManager.isValidLength in validate; the name
     * check uses a fixed length of 2.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 6;

    /**
     * Taken from the intent, where SigninActivity forwards it, and read only after a successful
     * sign-in.
     */
    private boolean isRedeemCode;

    /**
     * Set in setup through a weak reference. When it is null, a successful signup only closes this
     * screen.
     */
    private ShelfActivity shelfActivity;

    /**
     * Filled just before the signup request so that login reuses exactly the values that were
     * registered, whatever the fields hold later.
     */
    private String email, name, password;

    @Nullable @BindView(R.id.layout_container) RelativeLayout mLayoutContainer;
    @BindView(R.id.input_email) EditText mEmail;
    @BindView(R.id.input_name) EditText mName;
    @BindView(R.id.input_password) EditText mPassword;
    @BindView(R.id.text_message) TextView mTextMessage;

    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    /**
     * Localized field labels used in validate to name the failing field in the toast.
     */
    @BindString(R.string.SIGNUP_NAME) String sName;
    @BindString(R.string.SIGNUP_EMAIL) String sEmail;
    @BindString(R.string.SIGNUP_PASSWORD) String sPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup);

        ButterKnife.bind(SignupActivity.this);

        Intent parentIntent = getIntent();
        isRedeemCode = parentIntent.getBooleanExtra("isRedeemCode", false);

        setup();
        setupAction();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @OnClick(R.id.button_close)
    @Optional
    public void closeButtonPressed(View view) {
        finish();
    }

    @OnClick(R.id.button_signup)
    public void signupButtonPressed(View view) {
        if (validate() && checkInternetConnection()) {
            // The progress bar stays visible across both requests. Only the signup failure
            // callback or the later sign-in callbacks hide it.
            mProgressBar.setVisibility(View.VISIBLE);

            name = mName.getText().toString();
            email = mEmail.getText().toString();
            password = mPassword.getText().toString();

            NetworkManager.SignupParameters parameters = new NetworkManager.SignupParameters(name, email, password);

            NetworkManager.getInstance().userSignUp(parameters, new NetworkManager.NetworkManagerCallback() {
                @Override
                public void onNetworkManagerResponse(Object resultObject) {
                    JSONObject jsonResult = (JSONObject) resultObject;
                    // Only a non-null reply moves on to signing in.
                    if (jsonResult != null) {
                        login();
                    }
                }

                @Override
                public void onNetworkManagerFailure(Throwable throwable) {
                    Log.e(TAG, "ApiRequestError = " + throwable.toString());
                    mProgressBar.setVisibility(View.INVISIBLE);

                    try {
                        // Same error handling as sign-in: the error key of a JSON message becomes
                        // the toast, and otherwise the localized message is shown.
                        JSONObject resultError = new JSONObject(throwable.getMessage());

                        String message = resultError.getString("error");
                        showToast(message, Toast.LENGTH_SHORT);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast(throwable.getLocalizedMessage(), Toast.LENGTH_SHORT);
                    }

                    LogManager.getInstance().addLog("warning", "SignupActivity - Signup ApiRequestError = " + throwable.getLocalizedMessage());
                }
            });
        }
    }

    @OnClick(R.id.button_login)
    public void signinButtonPressed(View view) {
        // Replaces this popup with the sign-in screen.
        finish();

        Intent intent = new Intent(SignupActivity.this, SigninActivity.class);
        startActivity(intent);
    }

    private void setup() {
        WeakReference<ShelfActivity> shelfWeakReference = ActivityManager.getInstance().getShelfActivityInstance();

        if (shelfWeakReference != null) {
            shelfActivity = shelfWeakReference.get();
        }

        // The custom text from the shared Bundle model is shown only when it is non-empty;
        // otherwise mTextMessage keeps its layout visibility.
        String customSignupText = com.zenvalin.magazine.models.Bundle.getInstance().getAppCustomSignupText();

        if (customSignupText != null && customSignupText.length() > 0) {
            mTextMessage.setVisibility(View.VISIBLE);
            mTextMessage.setText(customSignupText);
        }
    }

    private void setupAction() {
        // On tablets, tapping the optional container closes the popup with a fade.
        if (AppConfiguration.getDeviceType().equals("tablet") && mLayoutContainer != null) {
            mLayoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out_fast);
                }
            });
        }
    }

    /**
     * Checks name, then email, then password, and reports only the first failure. For example, a
     * one-letter name with a bad email shows only the name message.
     */
    private boolean validate() {
        boolean valid = true;
        String errorMessage = null;

        if (!ValidationManager.isValidLength(mName.getText().toString(), 2)) {
            valid = false;
            errorMessage = MessageManager.messageCheckField(sName);
        } else if (!ValidationManager.isValidEmail(mEmail.getText().toString())) {
            valid = false;
            errorMessage = MessageManager.messageCheckField(sEmail);
        } else if (!ValidationManager.isValidLength(mPassword.getText().toString(), MINIMUM_PASSWORD_LENGTH)) {
            valid = false;
            errorMessage = MessageManager.messageCheckField(sPassword);
        }

        if (!valid) {
            showToast(errorMessage, Toast.LENGTH_SHORT);
        }

        return valid;
    }

    private void clearFields(){
        mName.setText(null);
        mEmail.setText(null);
        mPassword.setText(null);
    }

    /**
     * Reads mPassword, so it must run before clearFields empties the form.
     */
    private void saveToLocal(JSONObject jsonObject) {
        Reader.getInstance().setReaderData(jsonObject);

        SharedPreferenceManager.getInstance().saveStringWithKey("com.zenvalin.magazine.USER_PASSWORD", mPassword.getText().toString());
    }

    /**
     * Signs in with the values captured at signup rather than the current field text.
     */
    private void login() {
        NetworkManager.LoginParameters parameters = new NetworkManager.LoginParameters(email, password);

        NetworkManager.getInstance().userSignIn(parameters, new NetworkManager.NetworkManagerCallback() {
            @Override
            public void onNetworkManagerResponse(Object resultObject) {
                JSONObject jsonResult = (JSONObject) resultObject;

                saveToLocal(jsonResult);
                clearFields();

                mProgressBar.setVisibility(View.INVISIBLE);

                // Subscribers are told of the new session before this screen closes.
                EventBus.getDefault().post(new UserSessionChangedEvent());
                finish();

                if (shelfActivity == null) {
                    return;
                }

                if (isRedeemCode) {
                    shelfActivity.redeemCode();
                } else {
                    shelfActivity.openProfileActivity();
                }
            }

            @Override
            public void onNetworkManagerFailure(Throwable throwable) {
                Log.e(TAG, "ApiRequestError = " + throwable.toString());

                mProgressBar.setVisibility(View.INVISIBLE);

                try {
                    JSONObject resultError = new JSONObject(throwable.getMessage());

                    String message = resultError.getString("error");
                    showToast(message, Toast.LENGTH_SHORT);

                    // An Invalid password error clears and refocuses the password field.
                    if (message.equals("Invalid password")) {
                        mPassword.setText("");
                        mPassword.requestFocus();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(throwable.getLocalizedMessage(), Toast.LENGTH_SHORT);
                }
                LogManager.getInstance().addLog("warning", "SignupActivity - Signin ApiRequestError = " + throwable.getLocalizedMessage());
            }
        });
    }
}
