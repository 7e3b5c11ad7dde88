/*
 * Registers ClothingListViewModel with Hilt's view model lookup. BindsModule enters it into a map
 * under its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package com.raldano.management.ui.screens.clothing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClothingListViewModel_HiltModules {
  private ClothingListViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This key must stay identical to the string that KeyModule.provide() returns, or the set and
     * the map will disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.clothing.ClothingListViewModel")
    public abstract ViewModel binds(ClothingListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.clothing.ClothingListViewModel";
    }
  }
}
