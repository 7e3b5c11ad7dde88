/*
 * Builds ClothingListViewModel instances for Dagger from an ApiService provider. create() wraps
 * the provider, and each get() resolves it and constructs a new view model via newInstance.
 */
package com.raldano.management.ui.screens.clothing;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClothingListViewModel_Factory implements Factory<ClothingListViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public ClothingListViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ClothingListViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ClothingListViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ClothingListViewModel_Factory(apiServiceProvider);
  }

  /**
   * Constructs the view model straight from an ApiService, skipping the provider.
   */
  public static ClothingListViewModel newInstance(ApiService apiService) {
    return new ClothingListViewModel(apiService);
  }
}
