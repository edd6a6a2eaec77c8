/*
 * Locates the shelf layout's views by slot index, owns the binding of the included app_bar_shelf
 * layout, and forwards the Bundle variable to it. mDirtyFlags records pending work: 0x1 after a
 * new or changed Bundle, and 0x2 after invalidateAll. Setters and change callbacks set bits and
 * request a rebind. executeBindings then takes and clears the bits under the object lock and, if
 * either bit was set, hands mBundle to the included binding.
 */
package com.zenvalin.magazine.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvalin.magazine.R;
import com.zenvalin.magazine.models.Bundle;

@SuppressWarnings("unchecked")
public class ActivityShelfBindingImpl extends ActivityShelfBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // There are ten slots. The root sits at 0 and its app_bar_shelf include at 1, while
    // viewsWithIds assigns slots 2 to 9 by view id.
    includes = new ViewDataBinding.IncludedLayouts(10);
    includes.setIncludes(
        0,
        new String[] {"app_bar_shelf"},
        new int[] {1},
        new int[] {R.layout.app_bar_shelf});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.navigation_drawer_container, 2);
    viewsWithIds.put(R.id.recyler_view_side_menu, 3);
    viewsWithIds.put(R.id.layout_container_account, 4);
    viewsWithIds.put(R.id.button_account, 5);
    viewsWithIds.put(R.id.layout_image, 6);
    viewsWithIds.put(R.id.image_profile, 7);
    viewsWithIds.put(R.id.layout_account, 8);
    viewsWithIds.put(R.id.b_account, 9);
  }
  // views
  @Nullable
  private final AppBarShelfBinding appBarShelf;
  // bindable
  private long mDirtyFlags = -1L;
  public ActivityShelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }
  private ActivityShelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes follow those tables. For example, R.id.b_account was mapped to 9, so bindings[9]
    // becomes bAccount. One local field, the Bundle in slot 0, is declared.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[5]
        , (android.support.v4.widget.DrawerLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.support.design.widget.NavigationView) bindings[2]
        , (android.support.v7.widget.RecyclerView) bindings[3]
        );
    this.drawerLayout.setTag(null);
    this.appBarShelf = (AppBarShelfBinding) bindings[1];
    setContainedBinding(this.appBarShelf);
    setRootTag(root);
    // The -1L start value is replaced by 0x2 here, so the first pass still hands mBundle to the
    // include, and it is null at that point.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    appBarShelf.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (appBarShelf.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 29 is handled. Any other id returns false and changes nothing.
    if (29 == variableId) {
      setBundle((Bundle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setBundle(@Nullable Bundle Bundle) {
    // Moves the slot 0 change listener onto the new Bundle. With null, the old listener is only
    // dropped.
    updateRegistration(0, Bundle);
    this.mBundle = Bundle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    appBarShelf.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBundle((Bundle) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBundle(Bundle Bundle, int fieldId) {
    // Only field id 0 marks the Bundle dirty. Any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing inside the same lock means a change made during this pass sets fresh bits for the
      // next pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.zenvalin.magazine.models.Bundle bundle = mBundle;
    // Mask 0x3 tests both bits. After only setBundle the flags are 0x1, and 0x1 & 0x3 = 1, so the
    // include gets the Bundle. The 0x2 left by invalidateAll passes the test the same way.
    if ((dirtyFlags & 0x3L) != 0) {
      this.appBarShelf.setBundle(bundle);
    }
    // The include's own pending work runs on every pass, whether the Bundle changed or not.
    executeBindingsOn(appBarShelf);
  }
}
