/*
 * Provides the MyCommunityViewModel key string to Dagger through KeyModule.provide. create returns
 * the shared instance from InstanceHolder, which is initialised the first time that holder class
 * is touched.
 */
package com.raldano.management.ui.screens.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCommunityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyCommunityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null return with an exception.
    return Preconditions.checkNotNullFromProvides(MyCommunityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyCommunityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCommunityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
