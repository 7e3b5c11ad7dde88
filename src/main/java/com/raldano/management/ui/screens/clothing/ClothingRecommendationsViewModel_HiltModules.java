/*
 * Registers ClothingRecommendationsViewModel with Hilt's view model lookup. BindsModule maps its
 * fully qualified class name to the instance, and KeyModule contributes the same name to a set of
 * strings.
 */
package com.raldano.management.ui.screens.clothing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClothingRecommendationsViewModel_HiltModules {
  private ClothingRecommendationsViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The StringKey and the value returned by KeyModule.provide() must be the same string;
     * otherwise this view model's key and its binding will not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.clothing.ClothingRecommendationsViewModel")
    public abstract ViewModel binds(ClothingRecommendationsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.clothing.ClothingRecommendationsViewModel";
    }
  }
}
