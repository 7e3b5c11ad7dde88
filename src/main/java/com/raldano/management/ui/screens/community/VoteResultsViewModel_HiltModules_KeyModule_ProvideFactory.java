/*
 * Gives Dagger the VoteResultsViewModel key string by delegating to KeyModule.provide. create
 * returns the one shared instance held in InstanceHolder, which is built lazily on first access.
 */
package com.raldano.management.ui.screens.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoteResultsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VoteResultsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method hands back null.
    return Preconditions.checkNotNullFromProvides(VoteResultsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VoteResultsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoteResultsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
