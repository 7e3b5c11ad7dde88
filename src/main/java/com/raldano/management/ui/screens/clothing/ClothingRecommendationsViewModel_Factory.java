/*
 * Builds ClothingRecommendationsViewModel instances for Dagger from a single ApiService provider.
 * create() stores the provider unresolved. Each get() resolves it and constructs a new view model
 * through newInstance.
 */
package com.raldano.management.ui.screens.clothing;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClothingRecommendationsViewModel_Factory implements Factory<ClothingRecommendationsViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public ClothingRecommendationsViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ClothingRecommendationsViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Only wraps the provider; no service is fetched until get() is called.
   */
  public static ClothingRecommendationsViewModel_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new ClothingRecommendationsViewModel_Factory(apiServiceProvider);
  }

  /**
   * Builds the view model directly from an ApiService, with no provider involved.
   */
  public static ClothingRecommendationsViewModel newInstance(ApiService apiService) {
    return new ClothingRecommendationsViewModel(apiService);
  }
}
