/*
 * Supplies the UserPostsViewModel key string to Dagger through KeyModule.provide. Since the
 * factory is stateless, create always returns the single instance that InstanceHolder builds on
 * first use.
 */
package com.raldano.management.ui.screens.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPostsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserPostsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the provides method causes checkNotNullFromProvides to throw.
    return Preconditions.checkNotNullFromProvides(UserPostsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserPostsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserPostsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
