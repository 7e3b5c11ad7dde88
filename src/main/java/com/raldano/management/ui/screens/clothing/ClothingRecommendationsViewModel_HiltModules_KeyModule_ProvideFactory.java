/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. It returns the recommendations view
 * model's class name and throws a null-pointer error if the call yields null.
 */
package com.raldano.management.ui.screens.clothing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClothingRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClothingRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance built when InstanceHolder loads. The factory holds no state, so
    // all callers can share it.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClothingRecommendationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ClothingRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClothingRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
