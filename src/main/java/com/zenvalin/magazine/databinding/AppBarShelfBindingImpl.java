package com.zenvalin.magazine.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvalin.magazine.models.Bundle;

/**
 * Binds app_bar_shelf. It shows nothing of the bundle yet, so a pass only clears the dirty flags:
 * 0x1 for a new or changed bundle, 0x2 for a full invalidation.
 */
public class AppBarShelfBindingImpl extends AppBarShelfBinding {
  // bindable
  private long mDirtyFlags = -1L;

  public AppBarShelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // 29 is the bundle's variable id, as in ActivityShelfBindingImpl.
    if (29 == variableId) {
      setBundle((Bundle) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBundle(@Nullable Bundle Bundle) {
    updateRegistration(0, Bundle);
    this.mBundle = Bundle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
