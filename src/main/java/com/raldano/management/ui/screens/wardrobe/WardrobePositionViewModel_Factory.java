/*
 * Builds a WardrobePositionViewModel on request by taking an ApiService from the held provider and
 * passing it to the constructor, so each get() call yields a new instance.
 */
package com.raldano.management.ui.screens.wardrobe;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WardrobePositionViewModel_Factory implements Factory<WardrobePositionViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public WardrobePositionViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WardrobePositionViewModel get() {
    // The provider is asked for an ApiService here, on every call, not when the factory is
    // created.
    return newInstance(apiServiceProvider.get());
  }

  public static WardrobePositionViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new WardrobePositionViewModel_Factory(apiServiceProvider);
  }

  /**
   * Static path that takes an ApiService the caller already holds and skips the provider, for
   * example in a test.
   */
  public static WardrobePositionViewModel newInstance(ApiService apiService) {
    return new WardrobePositionViewModel(apiService);
  }
}
