/*
 * Describes one side-menu row. menuId holds one of the MENU_ID constants and menuType holds one of
 * the MENU_TYPE constants. The separator and padding values differ between the two sets (12 and 3,
 * 13 and 4), so the two sets cannot be swapped.
 */
package com.zenvalin.magazine.models;

/**
 * Model for menu side.
 *
 */
public class SideMenu
{
	// menu ID
	public static final int MENU_ID_ABOUT = 1;
	public static final int MENU_ID_VISIT = 2;
	public static final int MENU_ID_SUBSCRIBE = 3;
	public static final int MENU_ID_RESTORE = 4;
	public static final int MENU_ID_CONTACT = 5;
	public static final int MENU_ID_RATE = 6;
	public static final int MENU_ID_REDEEM = 7;
	public static final int MENU_ID_TERMS = 8;
	public static final int MENU_ID_PRIVACY = 9;
	public static final int MENU_ID_APP_PAGE = 10;
	public static final int MENU_ID_CATEGORY = 11;
	public static final int MENU_ID_SEPARATOR = 12;
	public static final int MENU_ID_PADDING = 13;

	// menu type
	public static final int MENU_TYPE_ITEM = 0;
	public static final int MENU_TYPE_CATEGORY = 1;
	public static final int MENU_TYPE_APP_PAGES = 2;
	public static final int MENU_TYPE_SEPARATOR = 3;
	public static final int MENU_TYPE_PADDING = 4;

	// was menu item selected
	public boolean menuSelected;
	public String menuName;
	public int menuId;
	public int menuImage;
	public int menuType;
	/**
	 * Not set by the constructor, so it stays 0 until a caller assigns it.
	 */
	public int menuColor;


	/**
	 * Stores the values as given with no range checks; MENU_ID values start at 1, while MENU_TYPE
	 * values start at 0.
	 */
	public SideMenu(int menuId, String menuName, int menuImage, int menuType, boolean menuSelected)
	{
		this.menuId = menuId;
		this.menuName = menuName;
		this.menuImage = menuImage;
		this.menuType = menuType;
		this.menuSelected = menuSelected;
	}
}
