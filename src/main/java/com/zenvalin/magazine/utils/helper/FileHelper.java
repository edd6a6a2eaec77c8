package com.zenvalin.magazine.utils.helper;

import com.zenvalin.magazine.managers.ApplicationManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FileHelper
{
	/**
	 * Reads a JSON object from the app's assets. Returns null when the asset is missing or is not
	 * a JSON object.
	 */
	public static JSONObject getJsonObjectFromAsset(String path)
	{
		try {
			return new JSONObject(readString(ApplicationManager.getInstance().getAssets().open(path)));
		}
		catch (IOException | JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Reads the stream to its end as UTF-8 and closes it; a null stream reads as "".
	 */
	public static String readString(InputStream inputStream) throws IOException
	{
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		if (inputStream != null) {
			byte[] buffer = new byte[4096];
			int length;
			while ((length = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
			}
			inputStream.close();
		}

		return outputStream.toString("UTF-8");
	}
}
