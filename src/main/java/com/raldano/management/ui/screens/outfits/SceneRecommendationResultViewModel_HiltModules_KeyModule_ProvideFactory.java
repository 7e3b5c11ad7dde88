/*
 * Provides the SceneRecommendationResultViewModel key string as a Factory. create() always returns
 * the one holder-held instance, and get() delegates to provide(), which null-checks
 * KeyModule.provide().
 */
package com.raldano.management.ui.screens.outfits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SceneRecommendationResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SceneRecommendationResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SceneRecommendationResultViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first loaded by a create() call, and shared by
     * every later caller.
     */
    private static final SceneRecommendationResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SceneRecommendationResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
