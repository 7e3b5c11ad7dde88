/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. It returns the edit view model's
 * class name and throws if the value is null.
 */
package com.raldano.management.ui.screens.clothing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClothingEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClothingEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance from a holder class that loads lazily. The factory is stateless,
    // so every caller can use it.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClothingEditViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ClothingEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClothingEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
