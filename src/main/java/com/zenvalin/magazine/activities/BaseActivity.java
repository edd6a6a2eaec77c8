package com.zenvalin.magazine.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Parent of every activity of the app.
 */
public class BaseActivity extends AppCompatActivity {
}
