/*
 * Registers UserWardrobesViewModel with Dagger. BindsModule places the view model into the
 * ViewModel map under its class-name string, and KeyModule adds that same string to a set of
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

public final class UserWardrobesViewModel_HiltModules {
  private UserWardrobesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.friends.UserWardrobesViewModel")
    public abstract ViewModel binds(UserWardrobesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.friends.UserWardrobesViewModel";
    }
  }
}
