/*
 * Popup that shows the signed-in Reader singleton's profile and lets the reader edit it. showData
 * fills the labels and fields from Reader, and leaves the fields and Save disabled. Edit buttons
 * and the newsletter switch turn these on. Save validates the fields and sends them with the
 * session id and token. Each success goes through readerCallback, which stores the server's answer
 * in Reader and runs showData again. An EventBus registration, made in onCreate and removed in
 * onDestroy, closes the popup when the session ends.
 */
package com.zenvalin.magazine.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.managers.MessageManager;
import com.zenvalin.magazine.managers.NetworkManager;
import com.zenvalin.magazine.managers.ValidationManager;
import com.zenvalin.magazine.models.Reader;
import com.zenvalin.magazine.utils.events.UserSessionChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Popup with the signed-in reader's profile: edit and save it, confirm the email, sign out.
 */
public class ProfileActivity extends BasePopupActivity {

    /**
     * Applies only to a new password; an empty password field skips the length check.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 6;

    /**
     * Nullable because the layout may not contain the container; closeOnTapOutside skips null.
     */
    @Nullable @BindView(R.id.layout_container) RelativeLayout mLayoutContainer;
    @BindView(R.id.label_name) TextView mLabelName;
    @BindView(R.id.label_email) TextView mLabelEmail;
    @BindView(R.id.layout_confirm) RelativeLayout mLayoutConfirm;
    @BindView(R.id.button_resend) Button mButtonResend;
    @BindView(R.id.input_fullname) EditText mFullname;
    @BindView(R.id.input_email) EditText mEmail;
    @BindView(R.id.input_password) EditText mPassword;
    @BindView(R.id.label_newsletter) TextView mLabelNewsletter;
    @BindView(R.id.switch_newsletter) SwitchCompat mSwitchNewsletter;
    @BindView(R.id.button_save) Button bSave;

    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        // Bind comes before showData, which writes to the bound views.
        ButterKnife.bind(ProfileActivity.this);

        // greenrobot EventBus delivers to onEvent by the method's name. The unregister in
        // onDestroy keeps the bus from holding a closed activity.
        EventBus.getDefault().register(this);

        showData();
        closeOnTapOutside(mLayoutContainer);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * The reader signed out: the profile closes.
     */
    public void onEvent(UserSessionChangedEvent event) {
        // Any change of session arrives here, but only a signed-out state closes the popup.
        if (!Reader.getInstance().isUserSession()) {
            finish();
        }
    }

    @OnClick(R.id.button_close)
    @Optional
    public void closeButtonPressed(View view) {
        finish();
    }

    /**
     * Each edit button enables its field, and Save.
     */
    @OnClick({R.id.button_edit_fullname, R.id.button_edit_email, R.id.button_edit_password})
    public void enableButton(Button button) {
        // The id tells which of the three edit buttons was tapped; each one unlocks only its own
        // field.
        switch (button.getId()) {
            case R.id.button_edit_fullname:
                mFullname.setEnabled(true);
                break;
            case R.id.button_edit_email:
                mEmail.setEnabled(true);
                break;
            case R.id.button_edit_password:
                mPassword.setEnabled(true);
                break;
        }

        // Save turns on even when no text has changed yet.
        bSave.setEnabled(true);
    }

    @OnCheckedChanged(R.id.switch_newsletter)
    public void newsletterSwitchChanged(SwitchCompat switchNewsletter, boolean isChecked) {
        // Any toggle turns Save on, including a toggle back to the stored value.
        bSave.setEnabled(true);
    }

    @OnClick(R.id.button_save)
    public void saveButtonPressed(View view) {
        // && short-circuits, so an invalid field shows its own toast and the connectivity toast is
        // never shown.
        if (validate() && checkInternetConnection()) {
            mProgressBar.setVisibility(View.VISIBLE);

            // Starts from the id and token, then adds the edited fields on top.
            Map<String, Object> params = sessionParameters();
            params.put("name", mFullname.getText().toString());
            params.put("email", mEmail.getText().toString());
            params.put("newsletter", mSwitchNewsletter.isChecked());

            // An empty password field sends no "password" key at all.
            if (mPassword.getText().length() > 0) {
                params.put("password", mPassword.getText().toString());
            }

            // Shares readerCallback with the confirm check, so a saved profile is stored and
            // redrawn the same way.
            NetworkManager.getInstance().userUpdateProfile(params, readerCallback());
        }
    }

    /**
     * Asks the server to mail the confirmation again, and shows its answer.
     */
    @OnClick(R.id.button_resend)
    public void resendButtonPressed(View view) {
        if (checkInternetConnection()) {
            mProgressBar.setVisibility(View.VISIBLE);

            NetworkManager.getInstance().userResendConfirm(sessionParameters(), new NetworkManager.NetworkManagerCallback() {
                @Override
                public void onNetworkManagerResponse(Object resultObject) {
                    // A resend changes nothing in Reader; it only shows the server's message.
                    mProgressBar.setVisibility(View.INVISIBLE);
                    showToast(((JSONObject) resultObject).optString("message"), Toast.LENGTH_LONG);
                }

                @Override
                public void onNetworkManagerFailure(Throwable throwable) {
                    showFailure(throwable);
                }
            });
        }
    }

    /**
     * Reads the profile again; the confirm row hides once the email is confirmed.
     */
    @OnClick(R.id.button_confirm)
    public void confirmButtonPressed(View view) {
        if (checkInternetConnection()) {
            mProgressBar.setVisibility(View.VISIBLE);

            // Fetches the profile again; readerCallback's showData then hides the confirm row once
            // Reader reports the email as confirmed.
            NetworkManager.getInstance().userProfile(sessionParameters(), readerCallback());
        }
    }

    @OnClick(R.id.button_signout)
    public void signoutButtonPressed(View view) {
        Reader.getInstance().logoutUser(this, true);
    }

    /**
     * Runs at creation and after each successful answer. It discards anything typed that was not
     * saved, and locks the fields and Save again.
     */
    private void showData() {
        Reader reader = Reader.getInstance();

        mLabelName.setText(reader.fullname);
        mLabelEmail.setText(reader.email);
        mFullname.setText(reader.fullname);
        mEmail.setText(reader.email);
        // A null text leaves the field empty, so the stored password never appears.
        mPassword.setText(null);
        mSwitchNewsletter.setChecked(reader.isSubscribeNewsletter);
        // The confirm row is visible only while the reader is unconfirmed.
        mLayoutConfirm.setVisibility(reader.isUserConfirmed() ? View.GONE : View.VISIBLE);

        mFullname.setEnabled(false);
        mEmail.setEnabled(false);
        mPassword.setEnabled(false);
        bSave.setEnabled(false);
    }

    /**
     * Each call returns a new map, so callers can add keys without the change leaking into other
     * requests.
     */
    private Map<String, Object> sessionParameters() {
        Map<String, Object> params = new HashMap<>();
        params.put("reader_id", Reader.getInstance().ID);
        params.put("reader_token", Reader.getInstance().token);
        return params;
    }

    /**
     * Stores the server's answer as the reader and shows it.
     */
    private NetworkManager.NetworkManagerCallback readerCallback() {
        return new NetworkManager.NetworkManagerCallback() {
            @Override
            public void onNetworkManagerResponse(Object resultObject) {
                mProgressBar.setVisibility(View.INVISIBLE);
                // Expects a JSONObject and overwrites the Reader singleton before redrawing.
                Reader.getInstance().setReaderData((JSONObject) resultObject);
                showData();
            }

            @Override
            public void onNetworkManagerFailure(Throwable throwable) {
                showFailure(throwable);
            }
        };
    }

    /**
     * The failure path shared by every profile request.
     */
    private void showFailure(Throwable throwable) {
        mProgressBar.setVisibility(View.INVISIBLE);
        showServerError(throwable);
    }

    /**
     * Checks name, then email, then password, and stops at the first failure. For example, with a
     * bad name and a bad email only the name message shows.
     */
    private boolean validate() {
        String errorMessage = null;

        // The name is checked by ValidationManager.isValidLength with 2 as the length argument.
        if (!ValidationManager.isValidLength(mFullname.getText().toString(), 2)) {
            errorMessage = MessageManager.messageCheckField(getString(R.string.SIGNUP_NAME));
        } else if (!ValidationManager.isValidEmail(mEmail.getText().toString())) {
            errorMessage = MessageManager.messageCheckField(getString(R.string.SIGNUP_EMAIL));
        } else if (mPassword.getText().length() > 0 && !ValidationManager.isValidLength(mPassword.getText().toString(), MINIMUM_PASSWORD_LENGTH)) {
            errorMessage = MessageManager.messageCheckField(getString(R.string.SIGNUP_PASSWORD));
        }

        if (errorMessage != null) {
            showToast(errorMessage, Toast.LENGTH_SHORT);
        }

        // True only when no check set a message.
        return errorMessage == null;
    }
}
