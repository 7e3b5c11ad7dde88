/*
 * Two Dagger modules register SceneRecommendationResultViewModel. BindsModule contributes the
 * instance to a map of ViewModel keyed by its fully qualified class name, and KeyModule
 * contributes that same name to a set of strings.
 */
package com.raldano.management.ui.screens.outfits;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SceneRecommendationResultViewModel_HiltModules {
  private SceneRecommendationResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.outfits.SceneRecommendationResultViewModel")
    public abstract ViewModel binds(SceneRecommendationResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this in step with the @StringKey above so the set entry names the same key as the map
      // entry.
      return "com.raldano.management.ui.screens.outfits.SceneRecommendationResultViewModel";
    }
  }
}
