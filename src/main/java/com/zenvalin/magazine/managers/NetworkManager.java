package com.zenvalin.magazine.managers;

import android.os.Handler;
import android.os.Looper;

import com.zenvalin.magazine.models.Settings;
import com.zenvalin.magazine.utils.helper.FileHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Requests to the publisher's server, each to its URL from Settings. A request runs on a thread of
 * its own; its callback runs on the main thread, with the answer's JSON (a JSONObject or a
 * JSONArray) on success. An HTTP error or an I/O failure reaches onNetworkManagerFailure as a
 * Throwable whose message is the answer's body: a JSON object with an "error" key from the server.
 */
public class NetworkManager
{
	private static final NetworkManager ourInstance = new NetworkManager();

	public static NetworkManager getInstance()
	{
		return ourInstance;
	}

	public interface NetworkManagerCallback
	{
		void onNetworkManagerResponse(Object resultObject);

		void onNetworkManagerFailure(Throwable throwable);
	}

	public static class LoginParameters
	{
		private final String email;
		private final String password;

		public LoginParameters(String email, String password)
		{
			this.email = email;
			this.password = password;
		}
	}

	public static class SignupParameters
	{
		private final String name;
		private final String email;
		private final String password;

		public SignupParameters(String name, String email, String password)
		{
			this.name = name;
			this.email = email;
			this.password = password;
		}
	}

	public void userSignIn(LoginParameters parameters, NetworkManagerCallback callback)
	{
		Map<String, Object> params = new HashMap<>();
		params.put("email", parameters.email);
		params.put("password", parameters.password);
		request(Settings.getInstance().getReaderSignInUrl(), params, callback);
	}

	public void userSignUp(SignupParameters parameters, NetworkManagerCallback callback)
	{
		Map<String, Object> params = new HashMap<>();
		params.put("name", parameters.name);
		params.put("email", parameters.email);
		params.put("password", parameters.password);
		request(Settings.getInstance().getReaderSignUpUrl(), params, callback);
	}

	/**
	 * params: email
	 */
	public void userForgotPassword(Map<String, Object> params, NetworkManagerCallback callback)
	{
		request(Settings.getInstance().getReaderForgotPasswordUrl(), params, callback);
	}

	/**
	 * params: reader_id, reader_token
	 */
	public void userProfile(Map<String, Object> params, NetworkManagerCallback callback)
	{
		request(Settings.getInstance().getReaderProfileUrl(), params, callback);
	}

	/**
	 * params: reader_id, reader_token, and the changed name, email, newsletter and password
	 */
	public void userUpdateProfile(Map<String, Object> params, NetworkManagerCallback callback)
	{
		request(Settings.getInstance().getReaderUpdateProfileUrl(), params, callback);
	}

	/**
	 * params: reader_id, reader_token
	 */
	public void userResendConfirm(Map<String, Object> params, NetworkManagerCallback callback)
	{
		request(Settings.getInstance().getReaderResendConfirmUrl(), params, callback);
	}

	/**
	 * params: code, app_id, user_id, and reader_id and reader_token for a signed-in reader
	 */
	public void userRedeem(Map<String, Object> params, NetworkManagerCallback callback)
	{
		request(Settings.getInstance().getReaderRedeemCodeUrl(), params, callback);
	}

	public void getBundle(NetworkManagerCallback callback)
	{
		request(Settings.getInstance().getBundleUrl(), null, callback);
	}

	/**
	 * Answers the issue list: an array of issues.
	 */
	public void getIssues(NetworkManagerCallback callback)
	{
		request(Settings.getInstance().getNewsStandManifestUrl(), null, callback);
	}

	/**
	 * POSTs params as a JSON object, or GETs when params is null.
	 */
	private void request(final String url, final Map<String, Object> params, final NetworkManagerCallback callback)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

					if (params != null) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/json");
						OutputStream outputStream = connection.getOutputStream();
						outputStream.write(new JSONObject(params).toString().getBytes("UTF-8"));
						outputStream.close();
					}

					if (connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
						deliver(callback, new JSONTokener(FileHelper.readString(connection.getInputStream())).nextValue(), null);
					}
					else {
						deliver(callback, null, new IOException(FileHelper.readString(connection.getErrorStream())));
					}
				}
				catch (IOException | JSONException e) {
					deliver(callback, null, e);
				}
			}
		}).start();
	}

	private void deliver(final NetworkManagerCallback callback, final Object result, final Throwable throwable)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (throwable == null) {
					callback.onNetworkManagerResponse(result);
				}
				else {
					callback.onNetworkManagerFailure(throwable);
				}
			}
		});
	}
}
