package com.zenvalin.magazine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvalin.magazine.models.Bundle;

/**
 * Binding of the shelf's app bar (app_bar_shelf), which the shelf's binding hands the bundle on to.
 */
public abstract class AppBarShelfBinding extends ViewDataBinding {
  // variables
  protected Bundle mBundle;

  protected AppBarShelfBinding(@Nullable DataBindingComponent bindingComponent,
                           @Nullable View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setBundle(@Nullable Bundle bundle);

  @Nullable
  public Bundle getBundle() {
    return mBundle;
  }
}
