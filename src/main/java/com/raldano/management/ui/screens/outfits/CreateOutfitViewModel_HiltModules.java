/*
 * Registers CreateOutfitViewModel with Dagger multibindings. BindsModule puts the instance into a
 * ViewModel map, and KeyModule adds a matching key to a string set.
 */
package com.raldano.management.ui.screens.outfits;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateOutfitViewModel_HiltModules {
  private CreateOutfitViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.outfits.CreateOutfitViewModel")
    public abstract ViewModel binds(CreateOutfitViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.outfits.CreateOutfitViewModel";
    }
  }
}
