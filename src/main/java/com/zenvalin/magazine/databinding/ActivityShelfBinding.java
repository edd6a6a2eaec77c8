/*
 * Exposes the views of the activity_shelf layout as final fields, plus one Bundle variable, and
 * offers static factories that either inflate that layout or bind a view that is already inflated.
 * Each factory ends in a DataBindingUtil or ViewDataBinding call keyed on R.layout.activity_shelf,
 * using DataBindingUtil's default component when none is given, and casts the result to this type.
 * Subclasses pass the located views to the constructor and implement setBundle, which stores the
 * value in mBundle for getBundle to read back.
 */
package com.zenvalin.magazine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.models.Bundle;

@SuppressWarnings("unchecked")
public abstract class ActivityShelfBinding extends ViewDataBinding {
  // views
  @NonNull
  public final Button bAccount;
  
  @NonNull
  public final Button buttonAccount;
  
  @NonNull
  public final DrawerLayout drawerLayout;
  
  @NonNull
  public final ImageView imageProfile;
  
  @NonNull
  public final LinearLayout layoutAccount;
  
  @NonNull
  public final RelativeLayout layoutContainerAccount;
  
  @NonNull
  public final RelativeLayout layoutImage;
  
  @NonNull
  public final NavigationView navigationDrawerContainer;
  
  @NonNull
  public final RecyclerView recylerViewSideMenu;
  
  // variables
  protected Bundle mBundle;
  
  /**
   * Receives views that a subclass has already located and keeps them in final fields.
   * localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
   */
  protected ActivityShelfBinding(@Nullable DataBindingComponent bindingComponent,
                           @Nullable View root, int localFieldCount,
                           Button bAccount, Button buttonAccount,
                           DrawerLayout drawerLayout, ImageView imageProfile,
                           LinearLayout layoutAccount, RelativeLayout layoutContainerAccount,
                           RelativeLayout layoutImage, NavigationView navigationDrawerContainer,
                           RecyclerView recylerViewSideMenu) {
    super(bindingComponent, root, localFieldCount);
    this.bAccount = bAccount;
    this.buttonAccount = buttonAccount;
    this.drawerLayout = drawerLayout;
    this.imageProfile = imageProfile;
    this.layoutAccount = layoutAccount;
    this.layoutContainerAccount = layoutContainerAccount;
    this.layoutImage = layoutImage;
    this.navigationDrawerContainer = navigationDrawerContainer;
    this.recylerViewSideMenu = recylerViewSideMenu;
  }
  
  /**
   * Implementations store the value in mBundle and schedule a rebind. Null is accepted.
   */
  public abstract void setBundle(@Nullable Bundle bundle);
  
  @Nullable
  public Bundle getBundle() {
    // Returns whatever the subclass last stored, which is null until setBundle is first called.
    return mBundle;
  }
  
  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and otherwise behaves like the four-argument
    // inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityShelfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the binding that DataBindingUtil creates for R.layout.activity_shelf
    // extends this type.
    return (ActivityShelfBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_shelf, root, attachToRoot, bindingComponent);
  }
  
  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent with attachToRoot false, so the view comes back detached and the caller
    // must add it to a hierarchy.
    return (ActivityShelfBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_shelf, null, false, bindingComponent);
  }
  
  @NonNull
  public static ActivityShelfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from activity_shelf through the inherited ViewDataBinding.bind
    // rather than inflating a new one.
    return (ActivityShelfBinding)bind(bindingComponent, view, R.layout.activity_shelf);
  }
}
