/*
 * Supplies the CreateOutfitViewModel key string as a Factory by delegating to KeyModule.provide.
 * Every create() call shares one lazily created instance.
 */
package com.raldano.management.ui.screens.outfits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateOutfitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateOutfitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, so consumers never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(CreateOutfitViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateOutfitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateOutfitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
