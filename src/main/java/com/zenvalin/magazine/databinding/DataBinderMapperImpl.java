package com.zenvalin.magazine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenvalin.magazine.R;

/**
 * Picks the binding class of an inflated layout from its layout id and its root view's tag; the
 * tag tells the screen-size variants of activity_shelf apart.
 */
public class DataBinderMapperImpl {
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    switch (layoutId) {
      case R.layout.activity_shelf:
        if ("layout/activity_shelf_0".equals(tag)) {
          return new ActivityShelfBindingImpl(component, view);
        }
        if ("layout-large/activity_shelf_0".equals(tag)) {
          return new ActivityShelfBindingLargeImpl(component, view);
        }
        if ("layout-xlarge/activity_shelf_0".equals(tag)) {
          return new ActivityShelfBindingXlargeImpl(component, view);
        }
        break;
      case R.layout.app_bar_shelf:
        if ("layout/app_bar_shelf_0".equals(tag)) {
          return new AppBarShelfBindingImpl(component, view);
        }
        break;
    }
    throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
  }
}
