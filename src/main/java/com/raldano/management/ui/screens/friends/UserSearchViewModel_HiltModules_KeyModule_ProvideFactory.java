/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. Both get() and the static provide()
 * return the UserSearchViewModel key after Preconditions.checkNotNullFromProvides, which throws if
 * the module ever returns null.
 */
package com.raldano.management.ui.screens.friends;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserSearchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder on the first call to create(), so one stateless instance is
   * built lazily and shared by every caller.
   */
  private static final class InstanceHolder {
    private static final UserSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
