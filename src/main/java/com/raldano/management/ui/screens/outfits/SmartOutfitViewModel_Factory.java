/*
 * Creates SmartOutfitViewModel instances from an ApiService provider held in a final field. Each
 * get() asks the provider for a service and constructs a new view model, so repeated calls give
 * distinct objects.
 */
package com.raldano.management.ui.screens.outfits;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartOutfitViewModel_Factory implements Factory<SmartOutfitViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public SmartOutfitViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SmartOutfitViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Does not touch the provider; the provider is first called from get().
   */
  public static SmartOutfitViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new SmartOutfitViewModel_Factory(apiServiceProvider);
  }

  public static SmartOutfitViewModel newInstance(ApiService apiService) {
    return new SmartOutfitViewModel(apiService);
  }
}
