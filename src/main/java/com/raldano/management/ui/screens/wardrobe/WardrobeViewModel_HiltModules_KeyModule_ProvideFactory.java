/*
 * Wraps the key string from WardrobeViewModel_HiltModules.KeyModule in a Factory<String> and hands
 * out one shared instance through a holder class.
 */
package com.raldano.management.ui.screens.wardrobe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WardrobeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WardrobeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if KeyModule.provide() ever returns
    // null.
    return Preconditions.checkNotNullFromProvides(WardrobeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder on the first create() call, so INSTANCE is built lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final WardrobeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WardrobeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
