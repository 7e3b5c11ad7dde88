/*
 * Declares two Dagger modules for MyOutfitsViewModel. One binds the instance into a string-keyed
 * ViewModel map, and the other contributes the same key to a set of strings.
 */
package com.raldano.management.ui.screens.outfits;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyOutfitsViewModel_HiltModules {
  private MyOutfitsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.outfits.MyOutfitsViewModel")
    public abstract ViewModel binds(MyOutfitsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This has to match the @StringKey on binds above; a mismatch leaves the map entry and the
      // set entry under different keys.
      return "com.raldano.management.ui.screens.outfits.MyOutfitsViewModel";
    }
  }
}
