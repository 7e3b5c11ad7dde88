/*
 * Builds ClothingCompareViewModel instances for Dagger from an injected ApiService provider.
 * create() stores the provider, and each get() resolves it and constructs a new view model through
 * newInstance.
 */
package com.raldano.management.ui.screens.clothing;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClothingCompareViewModel_Factory implements Factory<ClothingCompareViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public ClothingCompareViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ClothingCompareViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ClothingCompareViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ClothingCompareViewModel_Factory(apiServiceProvider);
  }

  /**
   * Constructs the view model directly from an ApiService, without going through a provider.
   */
  public static ClothingCompareViewModel newInstance(ApiService apiService) {
    return new ClothingCompareViewModel(apiService);
  }
}
