/*
 * Keeps the signed-in reader as one shared object backed by a JSON file in the app's private
 * storage. The constructor loads that file and, if it parses, passes it through setReaderData.
 * setReaderData merges new data into the cached JSON, rewrites the file and copies the values into
 * the public fields. isUserSession and isUserConfirmed read those fields, so they reflect whatever
 * setReaderData last parsed. Logging out, directly or after a confirmation dialog, deletes the
 * file, clears the fields and can post a UserSessionChangedEvent on the default EventBus.
 */
package com.zenvalin.magazine.models;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.managers.ApplicationManager;
import com.zenvalin.magazine.managers.LogManager;
import com.zenvalin.magazine.managers.SharedPreferenceManager;
import com.zenvalin.magazine.utils.events.UserSessionChangedEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Reader
{
	public long ID;
	public String fullname;
	public String email;
	public String password;
	public String token;
	public boolean isSubscribeNewsletter;
    /**
     * Starts as an empty object, so callers get a JSON object before any custom_data is read; it
     * is replaced only by a non-null custom_data value and is not reset on logout.
     */
    public JSONObject customData = new JSONObject();
    private boolean isEmailConfirmed;

	// DEBUG TOOL
	private static final String TAG = "Reader";

	// user cache
	private static final String PATH_USER = "tmp_usr.json";
	/**
	 * Resolved when an instance is built and used only for exists and delete checks, while reading
	 * and writing go through openFileInput and openFileOutput with the same file name.
	 */
	private File readerFile = ApplicationManager.getInstance().getApplicationContext().getFileStreamPath(PATH_USER);

	// singleton reader user
	private static final Reader ourInstance = new Reader();

	/**
	 * Returns the instance created at class load; the constructor is public, so any other instance
	 * reads the same file but keeps its own fields.
	 */
	public static Reader getInstance()
	{
		return ourInstance;
	}

	/**
	 * A missing, empty or unparseable file leaves every field at its default, so isUserSession
	 * returns false; a parsed file is merged with itself, rewritten and copied into the fields.
	 */
	public Reader()
	{
		JSONObject jsonReader = getReaderData();

		if (jsonReader != null) {
			setReaderData(jsonReader);
		}
	}

	/**
	 * Update reader data and save it to the app's private files
	 */
	public void setReaderData(JSONObject jsonReader)
	{
		try {
			// With a cache present, only keys already in the cached JSON are refreshed, each in
			// its own try. A key the incoming object lacks throws, is caught and keeps its cached
			// value, while incoming keys the cache lacks are dropped. Example: the cache has name
			// and token, and the incoming object has name, token and password; the merged result
			// has the new name and token but no password.
			JSONObject jsonObject = getReaderData();

            if (jsonObject != null) { //update json

                if (jsonObject.has("created_at")) {
                    try {
                        jsonObject.put("created_at", jsonReader.get("created_at"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("custom_data")) {
                    try {

                        // JSONObject.NULL prints as "null", so this check stops an explicit JSON
                        // null from replacing a cached custom_data object.
                        if(jsonReader.get("custom_data") != null && !jsonReader.get("custom_data").toString().equals("null")) {
                            jsonObject.put("custom_data", jsonReader.getJSONObject("custom_data"));
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("email")) {
                    try {
                        jsonObject.put("email", jsonReader.get("email"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("id")) {
                    try {
                        jsonObject.put("id", jsonReader.get("id"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has("email_confirmed")) {

                    try {
                        jsonObject.put("email_confirmed", jsonReader.get("email_confirmed"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("last_sign_in_at")) {
                    try {
                        jsonObject.put("last_sign_in_at", jsonReader.get("last_sign_in_at"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("name")) {
                    try {
                        jsonObject.put("name", jsonReader.get("name"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("newsletter")) {
                    try {
                        jsonObject.put("newsletter", jsonReader.get("newsletter"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("sign_in_count")) {
                    try {
                        jsonObject.put("sign_in_count", jsonReader.get("sign_in_count"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("source")) {
                    try {
                        jsonObject.put("source", jsonReader.get("source"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("token")) {
                    try {
                        jsonObject.put("token", jsonReader.get("token"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (jsonObject.has("updated_at")) {
                    try {
                        jsonObject.put("updated_at", jsonReader.get("updated_at"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // From here the merged object replaces the incoming one, so both the file and the
                // fields get the merged values.
                jsonReader = jsonObject;
            }


			// store the current user in the app's private files
			FileOutputStream outputStream = ApplicationManager.getInstance().getApplicationContext().openFileOutput(PATH_USER, Context.MODE_PRIVATE);
			// The whole JSON is written with the platform default charset and replaces the
			// previous file contents.
			outputStream.write(jsonReader.toString().getBytes());
			outputStream.close();

			try {
				// All these reads share one try, so a missing or wrongly typed key stops the rest.
				// Example: without email_confirmed, id, name, email and token are already updated,
				// but isEmailConfirmed, isSubscribeNewsletter, password and customData keep their
				// previous values.
				ID = jsonReader.getLong("id");
				fullname = jsonReader.getString("name");
				email = jsonReader.getString("email");
				token = jsonReader.getString("token");
                isEmailConfirmed = jsonReader.getBoolean("email_confirmed");
                isSubscribeNewsletter = jsonReader.getBoolean("newsletter");

                if(jsonReader.has("password")) {
                    password = jsonReader.getString("password");
                }

                // Falls back to the shared-preference password only when none is known yet; a
                // password already held from an earlier call is kept.
                if(password == null) {
                    password = SharedPreferenceManager.getInstance().getStringWithKey("com.zenvalin.magazine.USER_PASSWORD");
                }

                if (jsonReader.has("custom_data")) {
                    try {

                        if(jsonReader.get("custom_data") != null && !jsonReader.get("custom_data").toString().equals("null")) {
                            customData = jsonReader.getJSONObject("custom_data");
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get reader data from local cache
	 */
	private JSONObject getReaderData()
	{
		// Returns null when the file is absent, empty, unreadable or not valid JSON, and callers
		// treat that as no cached reader.
		if (readerFile.exists()) {
			try (FileInputStream inputStream = ApplicationManager.getInstance().getApplicationContext().openFileInput(PATH_USER)) {
				// The buffer is sized from available() and filled by a single read call.
				byte[] buffer = new byte[inputStream.available()];
				inputStream.read(buffer);
				String jsonBuffer = new String(buffer);

				if (jsonBuffer.length() > 0) {
					return new JSONObject(jsonBuffer);
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public boolean isUserSession()
	{
		// A session depends only on a non-null token, which setReaderData sets and
		// deleteLocalUserData clears.
		return token != null;
	}

    public boolean isUserConfirmed()
	{
		return isEmailConfirmed;
	}

	/**
	 * bShowAlert is unboxed, so it must not be null; true defers the logout to the dialog's YES
	 * button, and false logs out at once and posts the session event.
	 */
	public void logoutUser(Context context, Boolean bShowAlert)
	{
		// ask for confirmation first
		if (bShowAlert) {
			showAlertConfirmationLogout(context);
		}
		else {
			logoutUserWithNotification(true);
		}
	}

	public void logoutUserWithNotification(Boolean bNotify)
	{
		logout(bNotify);
	}

	private void showAlertConfirmationLogout(Context context)
	{
		String title = context.getString(R.string.ALERT_MESSAGE_CONFIRMATION_TITLE);
		// fullname is inserted as "null" when no reader data has been parsed.
		String msg = String.format(context.getString(R.string.SIGNOUT_CONFIRMATION_MESSAGE), fullname);
		// The NO button has no listener, so it only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle(title)
			.setMessage(msg)
			.setPositiveButton("YES", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					logoutUserWithNotification(true);
				}
			})
			.setNegativeButton("NO", null)
			.show();
	}

	private void logout(Boolean bNotify)
	{
		// delete all user data here
		deleteLocalUserData();

		// Posted whenever bNotify is true, even when no file existed or its deletion failed, so a
		// subscriber may still find isUserSession true.
		if (bNotify) {
			EventBus.getDefault().post(new UserSessionChangedEvent());
		}
	}

	private void deleteLocalUserData()
	{
		// Fields are cleared only when the file existed and was deleted. A failed delete is logged
		// to Logcat and to LogManager as a warning, and the fields keep their values.
		if (readerFile.exists()) {
			if (readerFile.delete()) {

				// sign out
				ID = 0;
				fullname = null;
				email = null;
				token = null;
                password = null;
                isEmailConfirmed = false;
                isSubscribeNewsletter = false;

			}
			else {
				Log.e(TAG, "error delete user cache");
				LogManager.getInstance().addLog("warning", TAG + " - error delete user cache");
			}
		}
	}
}
