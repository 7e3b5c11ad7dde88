/*
 * Turns KeyModule.provide() into a Dagger Factory of String. It returns the detail view model's
 * class name and throws if that call gives null.
 */
package com.raldano.management.ui.screens.clothing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClothingDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClothingDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance created when InstanceHolder first loads. The factory has no
    // fields, so sharing it is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClothingDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ClothingDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClothingDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
