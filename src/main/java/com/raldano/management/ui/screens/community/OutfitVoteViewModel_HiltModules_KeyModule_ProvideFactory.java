/*
 * Supplies the OutfitVoteViewModel key string to Dagger via KeyModule.provide. The factory holds
 * no state, so create shares one instance that InstanceHolder builds lazily.
 */
package com.raldano.management.ui.screens.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutfitVoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OutfitVoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the provides method ever returned null, checkNotNullFromProvides would throw here.
    return Preconditions.checkNotNullFromProvides(OutfitVoteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OutfitVoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutfitVoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
