/*
 * Adds UserSearchViewModel to Dagger's ViewModel map, keyed by its class-name string through
 * BindsModule. KeyModule adds the same string to a set, so both collections name this view model.
 */
package com.raldano.management.ui.screens.friends;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserSearchViewModel_HiltModules {
  private UserSearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.friends.UserSearchViewModel")
    public abstract ViewModel binds(UserSearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.friends.UserSearchViewModel";
    }
  }
}
