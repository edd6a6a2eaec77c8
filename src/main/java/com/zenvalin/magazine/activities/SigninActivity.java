/*
 * Signs a reader in with email and password, taken either from the form or automatically from
 * login parameters passed in the launching intent. onCreate binds the views and reads the intent
 * flags. It then hides the signup and social login sections according to the shared Bundle model,
 * and picks up the shelf and issue activities through weak references held by ActivityManager.
 * Both the login button and the intent path end in login, which calls NetworkManager.userSignIn.
 * On success the reply is stored in Reader, the password is saved in shared preferences, a
 * UserSessionChangedEvent is posted and the screen closes, after which a live shelf activity
 * either redeems a code or opens the profile.
 */
package com.zenvalin.magazine.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.fragments.ViewInfoFragment;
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

public class SigninActivity extends BasePopupActivity {

    private static final String TAG = "SigninActivity";
    /**
     * Minimum length passed to ValidationManager.isValidLength for the password check in validate.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 6;
    private static final int RC_SIGN_IN = 9001;

    /**
     * Read once from the launching intent. isRedeemCode chooses what the shelf does after a
     * successful sign-in and is forwarded to signup. The other two decide whether onCreate signs
     * in at once from parameterLogin.
     */
    private boolean isRedeemCode, isAccessFromURL, isAccessFromIssue;

    /**
     * Resolved in onCreate from ActivityManager's weak reference. It stays null when no reference
     * exists or the activity is gone, and then a successful login only closes this screen.
     */
    private ShelfActivity shelfActivity;
    private IssueActivity issueActivity;

    private String email, name, password;
    private JSONObject parameterLogin;

    /**
     * Nullable because the layout may lack this container; setupAction attaches its tap-to-dismiss
     * listener only when it is present.
     */
    @Nullable @BindView(R.id.layout_container) RelativeLayout mLayoutContainer;
    @BindView(R.id.input_email) EditText mEmail;
    @BindView(R.id.input_password) EditText mPassword;

    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    @BindView(R.id.layout_signup) LinearLayout mLayoutSignup;
    @BindView(R.id.layout_social_login) LinearLayout mLayoutSocialLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signin);

        ButterKnife.bind(SigninActivity.this);

        Intent intent = getIntent();
        isRedeemCode = intent.getBooleanExtra("isRedeemCode", false);
        isAccessFromURL = intent.getBooleanExtra("isAccessFromURL", false);
        isAccessFromIssue = intent.getBooleanExtra("isAccessFromIssue", false);

        // Either flag makes the screen sign in at once. parameterLogin must be a JSON string with
        // email and password keys; a malformed string only prints the stack trace and leaves the
        // form for manual entry.
        if (isAccessFromURL || isAccessFromIssue) {
            try {
                parameterLogin = new JSONObject(intent.getStringExtra("parameterLogin"));
                showData(parameterLogin);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Signup is removed from the layout with GONE, while social login uses INVISIBLE and so
        // still takes up its space.
        if (!com.zenvalin.magazine.models.Bundle.getInstance().getIsShowSignup()) {
            mLayoutSignup.setVisibility(View.GONE);
        }

        if (!com.zenvalin.magazine.models.Bundle.getInstance().isShowSocialLogin()) {
            mLayoutSocialLogin.setVisibility(View.INVISIBLE);
        }

        WeakReference<ShelfActivity> shelfWeakReference = ActivityManager.getInstance().getShelfActivityInstance();

        if (shelfWeakReference != null) {
            shelfActivity = shelfWeakReference.get();
        }

        WeakReference<IssueActivity> issueWeakReference = ActivityManager.getInstance().getIssueActivityInstance();

        if (issueWeakReference != null) {
            issueActivity = issueWeakReference.get();
        }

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

    @OnClick(R.id.button_login)
    public void loginButtonPressed(View view) {
        // validate runs first and short-circuits, so an invalid form shows its toast without
        // checking connectivity. The request is built from the current field text only when both
        // checks pass.
        if (validate() && checkInternetConnection()) {
            NetworkManager.LoginParameters parameters = new NetworkManager.LoginParameters(mEmail.getText().toString(), mPassword.getText().toString());
            login(parameters);
        }
    }

    @OnClick(R.id.button_forgot)
    public void forgotButtonPressed(View view) {
        // Finishing before starting the next screen replaces this popup instead of leaving it
        // underneath.
        finish();

        Intent forgotIntent = new Intent(SigninActivity.this, ForgotPasswordActivity.class);
        startActivity(forgotIntent);
    }

    @OnClick(R.id.button_signup)
    public void signupButtonPressed(View view) {
        finish();

        Intent intent = new Intent(SigninActivity.this, SignupActivity.class);
        // Forwarded so that a signup started from a redeem flow still ends with the shelf
        // redeeming the code.
        intent.putExtra("isRedeemCode", isRedeemCode);
        startActivity(intent);
    }

    private void setupAction() {
        // Only on tablets, and only when the optional container exists, does tapping it close the
        // popup with a fade.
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
     * The progress bar stays visible for the whole request; each callback hides it again.
     */
    private void login(NetworkManager.LoginParameters parameters) {
        mProgressBar.setVisibility(View.VISIBLE);

        NetworkManager.getInstance().userSignIn(parameters, new NetworkManager.NetworkManagerCallback() {
            @Override
            public void onNetworkManagerResponse(Object resultObject) {
                JSONObject jsonResult = (JSONObject) resultObject;

                // saveToLocal must run before clearFields because it reads the password from
                // mPassword. In the reverse order an empty password would be stored.
                saveToLocal(jsonResult);
                clearFields();

                mProgressBar.setVisibility(View.INVISIBLE);

                // The session event is posted after the reader data is stored above, so
                // subscribers see the new session.
                EventBus.getDefault().post(new UserSessionChangedEvent());
                finish();

                // Without a shelf activity the flow ends here, with this screen already closing.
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
                    // The failure message is parsed as JSON with an error key. An error of exactly
                    // Invalid password clears and refocuses the password field and keeps the
                    // email. Any parse failure falls back to the throwable's localized message.
                    JSONObject resultError = new JSONObject(throwable.getMessage());

                    String message = resultError.getString("error");
                    showToast(message, Toast.LENGTH_SHORT);

                    if (message.equals("Invalid password")) {
                        mPassword.setText("");
                        mPassword.requestFocus();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(throwable.getLocalizedMessage(), Toast.LENGTH_SHORT);
                }
                // Every failure is also logged as a warning, whichever toast was shown.
                LogManager.getInstance().addLog("warning", "SigninActivity - ApiRequestError = " + throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Fills the form from the intent parameters and signs in without running validate or the
     * connectivity check. A missing email or password key throws JSONException, which is printed,
     * and no request is sent.
     */
    private void showData(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                mEmail.setText(jsonObject.getString("email"));
                mPassword.setText(jsonObject.getString("password"));
                NetworkManager.LoginParameters parameters = new NetworkManager.LoginParameters(mEmail.getText().toString(), mPassword.getText().toString());
                login(parameters);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks email before password and stops at the first failure, so only one message is shown.
     * For example, a bad email together with a short password reports only Email.
     */
    private boolean validate() {
        boolean valid = true;
        String errorMessage = null;

        if (!ValidationManager.isValidEmail(mEmail.getText().toString())) {
            valid = false;
            errorMessage = MessageManager.messageCheckField("Email");
        } else if (!ValidationManager.isValidLength(mPassword.getText().toString(), MINIMUM_PASSWORD_LENGTH)) {
            valid = false;
            errorMessage = MessageManager.messageCheckField("Password");
        }

        if (!valid) {
            showToast(errorMessage, Toast.LENGTH_SHORT);
        }

        return valid;
    }

    private void clearFields() {
        mEmail.setText(null);
        mPassword.setText(null);

        mEmail.clearFocus();
        mPassword.clearFocus();
    }

    /**
     * Stores the sign-in reply in the Reader singleton and the entered password under a fixed
     * shared preference key.
     */
    private void saveToLocal(JSONObject jsonObject) {
        Reader.getInstance().setReaderData(jsonObject);
        SharedPreferenceManager.getInstance().saveStringWithKey("com.zenvalin.magazine.USER_PASSWORD", mPassword.getText().toString());
    }

    private void showViewInfo() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        ViewInfoFragment fragment = new ViewInfoFragment();
        ft.add(R.id.placeholder_info, fragment);
        ft.commit();
    }
}
