/*
 * Supplies the SmartOutfitViewModel key as a Factory of String. get() calls provide(), which
 * null-checks KeyModule.provide(), and create() returns one shared instance held in a nested
 * class.
 */
package com.raldano.management.ui.screens.outfits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartOutfitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SmartOutfitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SmartOutfitViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is built only once, when create()
   * is first called.
   */
  private static final class InstanceHolder {
    private static final SmartOutfitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartOutfitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
