/*
 * Registers FriendsViewModel with Dagger in two parts. BindsModule adds it to a map of ViewModel
 * entries keyed by its full class-name string. KeyModule contributes that same string to a set of
 * strings.
 */
package com.raldano.management.ui.screens.friends;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FriendsViewModel_HiltModules {
  private FriendsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.friends.FriendsViewModel")
    public abstract ViewModel binds(FriendsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.friends.FriendsViewModel";
    }
  }
}
