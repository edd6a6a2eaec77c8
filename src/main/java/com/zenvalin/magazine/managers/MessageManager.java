package com.zenvalin.magazine.managers;

/**
 * Texts of the messages the popups show.
 */
public class MessageManager
{
	/**
	 * The message for a field that failed validation, e.g. "Please check the Email field."
	 */
	public static String messageCheckField(String field)
	{
		return "Please check the " + field + " field.";
	}
}
