/*
 * Returns the SceneRecommendationViewModel key through Factory.get(). provide() forwards
 * KeyModule.provide() through a null check, and create() hands every caller the same lazily built
 * instance.
 */
package com.raldano.management.ui.screens.outfits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SceneRecommendationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SceneRecommendationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method yields null, instead of returning it.
    return Preconditions.checkNotNullFromProvides(SceneRecommendationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SceneRecommendationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SceneRecommendationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
