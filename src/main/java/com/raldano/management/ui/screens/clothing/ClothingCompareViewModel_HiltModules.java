/*
 * Registers ClothingCompareViewModel with Hilt's view model lookup. BindsModule enters it into a
 * map under its fully qualified class name, and KeyModule contributes the same name to a string
 * set.
 */
package com.raldano.management.ui.screens.clothing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClothingCompareViewModel_HiltModules {
  private ClothingCompareViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The key here and the string returned by KeyModule.provide() must stay identical, or the view
     * model cannot be looked up by its key.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.clothing.ClothingCompareViewModel")
    public abstract ViewModel binds(ClothingCompareViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.clothing.ClothingCompareViewModel";
    }
  }
}
