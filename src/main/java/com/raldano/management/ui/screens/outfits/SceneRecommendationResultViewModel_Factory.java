/*
 * Builds SceneRecommendationResultViewModel objects. The constructor stores an ApiService
 * provider, and each get() call pulls a service from it and passes it through newInstance, so
 * every call returns a new view model.
 */
package com.raldano.management.ui.screens.outfits;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneRecommendationResultViewModel_Factory implements Factory<SceneRecommendationResultViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public SceneRecommendationResultViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SceneRecommendationResultViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Only stores the provider in a new factory; the ApiService is requested later, once per get().
   */
  public static SceneRecommendationResultViewModel_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new SceneRecommendationResultViewModel_Factory(apiServiceProvider);
  }

  public static SceneRecommendationResultViewModel newInstance(ApiService apiService) {
    return new SceneRecommendationResultViewModel(apiService);
  }
}
