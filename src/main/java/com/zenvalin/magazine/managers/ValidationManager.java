/*
 * Static checks on what the reader types; each returns false for null text instead of throwing.
 */
package com.zenvalin.magazine.managers;

import android.util.Patterns;

/**
 * Checks of what the reader types in.
 */
public class ValidationManager
{
	/**
	 * With minimumLength 2, "Ad" passes and "A" fails.
	 */
	public static boolean isValidLength(String text, int minimumLength)
	{
		return text != null && text.length() >= minimumLength;
	}

	public static boolean isValidEmail(String email)
	{
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
