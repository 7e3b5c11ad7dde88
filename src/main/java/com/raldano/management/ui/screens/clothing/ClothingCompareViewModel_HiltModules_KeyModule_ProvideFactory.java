/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. It yields the compare view model's
 * class name and throws a null-pointer error if the name is ever null.
 */
package com.raldano.management.ui.screens.clothing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClothingCompareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClothingCompareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one stateless instance, created the first time the holder class is loaded, so no
    // synchronization is required.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClothingCompareViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ClothingCompareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClothingCompareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
