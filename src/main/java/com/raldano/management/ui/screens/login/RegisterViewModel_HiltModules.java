/*
 * Registers RegisterViewModel with Dagger. BindsModule puts it into the ViewModel map keyed by its
 * class-name string, and KeyModule adds that identical string to a set of strings.
 */
package com.raldano.management.ui.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.login.RegisterViewModel")
    public abstract ViewModel binds(RegisterViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.login.RegisterViewModel";
    }
  }
}
