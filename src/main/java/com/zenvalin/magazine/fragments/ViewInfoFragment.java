package com.zenvalin.magazine.fragments;

import android.support.v4.app.Fragment;

/**
 * The info view that SigninActivity can place in its placeholder_info.
 */
public class ViewInfoFragment extends Fragment {
}
