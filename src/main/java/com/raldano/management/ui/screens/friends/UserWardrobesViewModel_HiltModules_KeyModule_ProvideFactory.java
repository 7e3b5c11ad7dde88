/*
 * Serves the UserWardrobesViewModel key string as a Dagger Factory. Both get() and the static
 * provide() read KeyModule.provide() and pass the result through checkNotNullFromProvides, which
 * throws on null.
 */
package com.raldano.management.ui.screens.friends;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserWardrobesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserWardrobesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserWardrobesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class is initialised only when create() first touches it, so every caller gets the
   * same shared instance.
   */
  private static final class InstanceHolder {
    private static final UserWardrobesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserWardrobesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
