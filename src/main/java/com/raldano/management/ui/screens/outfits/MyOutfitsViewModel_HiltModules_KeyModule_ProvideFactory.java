/*
 * Exposes the MyOutfitsViewModel key string through Factory.get(), which returns
 * KeyModule.provide()'s value after a null check. One shared instance serves all callers.
 */
package com.raldano.management.ui.screens.outfits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOutfitsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyOutfitsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyOutfitsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class defers creating INSTANCE until create() first touches it, and JVM
   * class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final MyOutfitsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyOutfitsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
