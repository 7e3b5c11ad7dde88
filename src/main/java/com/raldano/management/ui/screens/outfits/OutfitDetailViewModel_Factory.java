/*
 * Produces OutfitDetailViewModel instances for injection. get() resolves an ApiService from the
 * stored provider at call time and builds a new view model with it, so no instance is cached here.
 */
package com.raldano.management.ui.screens.outfits;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutfitDetailViewModel_Factory implements Factory<OutfitDetailViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public OutfitDetailViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OutfitDetailViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static OutfitDetailViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new OutfitDetailViewModel_Factory(apiServiceProvider);
  }

  /**
   * Constructs the view model directly from a given ApiService without going through a provider.
   */
  public static OutfitDetailViewModel newInstance(ApiService apiService) {
    return new OutfitDetailViewModel(apiService);
  }
}
