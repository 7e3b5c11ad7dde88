/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. It returns the filter dialog view
 * model's class name and throws if that name is null.
 */
package com.raldano.management.ui.screens.clothing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared, stateless instance created lazily through the holder class, with no
    // locking required.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
