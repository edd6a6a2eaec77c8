package com.zenvalin.magazine.activities;

/**
 * The issue reader. Reading issues is not part of this app yet; the popups only ask
 * ActivityManager whether one is running.
 */
public class IssueActivity extends BaseActivity {
}
