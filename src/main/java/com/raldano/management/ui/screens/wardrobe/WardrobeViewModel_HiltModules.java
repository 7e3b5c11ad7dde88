/*
 * Registers WardrobeViewModel in two parts. BindsModule puts it into a string-keyed map of
 * ViewModel, and KeyModule adds the same class-name string to a set of strings.
 */
package com.raldano.management.ui.screens.wardrobe;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WardrobeViewModel_HiltModules {
  private WardrobeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.wardrobe.WardrobeViewModel")
    public abstract ViewModel binds(WardrobeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.wardrobe.WardrobeViewModel";
    }
  }
}
