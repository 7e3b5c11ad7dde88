/*
 * Builds SceneRecommendationViewModel instances from an ApiService provider. get() obtains a
 * service on each call and constructs a new view model, while newInstance builds one from a
 * service the caller already holds.
 */
package com.raldano.management.ui.screens.outfits;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneRecommendationViewModel_Factory implements Factory<SceneRecommendationViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public SceneRecommendationViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SceneRecommendationViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * This static entry point only wraps the provider in a new factory and does not call it.
   */
  public static SceneRecommendationViewModel_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new SceneRecommendationViewModel_Factory(apiServiceProvider);
  }

  public static SceneRecommendationViewModel newInstance(ApiService apiService) {
    return new SceneRecommendationViewModel(apiService);
  }
}
