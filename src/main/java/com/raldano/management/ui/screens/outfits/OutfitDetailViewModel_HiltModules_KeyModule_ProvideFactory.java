/*
 * Wraps the OutfitDetailViewModel key as a Factory of String. create() hands back a single shared
 * instance, and both get() and provide() yield the key from KeyModule.
 */
package com.raldano.management.ui.screens.outfits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutfitDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OutfitDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's checkNotNullFromProvides throws rather than letting a null from the @Provides
    // method pass through.
    return Preconditions.checkNotNullFromProvides(OutfitDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OutfitDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutfitDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
