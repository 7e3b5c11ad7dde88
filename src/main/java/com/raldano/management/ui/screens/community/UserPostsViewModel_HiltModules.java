/*
 * Registers UserPostsViewModel with Hilt through two Dagger modules keyed by its fully qualified
 * class name. BindsModule maps that name to the view model in a ViewModel map, and KeyModule adds
 * the same name to a String set.
 */
package com.raldano.management.ui.screens.community;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserPostsViewModel_HiltModules {
  private UserPostsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal the string KeyModule provides so the map entry and set entry line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.community.UserPostsViewModel")
    public abstract ViewModel binds(UserPostsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.community.UserPostsViewModel";
    }
  }
}
