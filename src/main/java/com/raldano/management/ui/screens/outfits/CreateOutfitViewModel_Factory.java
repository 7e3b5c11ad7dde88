/*
 * Builds CreateOutfitViewModel instances for Dagger. get() asks the stored ApiService provider for
 * a service and passes it to the constructor, so each call yields a new view model.
 */
package com.raldano.management.ui.screens.outfits;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOutfitViewModel_Factory implements Factory<CreateOutfitViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public CreateOutfitViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CreateOutfitViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CreateOutfitViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CreateOutfitViewModel_Factory(apiServiceProvider);
  }

  /**
   * This is the static path for a caller that already has an ApiService, and get() routes through
   * it as well.
   */
  public static CreateOutfitViewModel newInstance(ApiService apiService) {
    return new CreateOutfitViewModel(apiService);
  }
}
