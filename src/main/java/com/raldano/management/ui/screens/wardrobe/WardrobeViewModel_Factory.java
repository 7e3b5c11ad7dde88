/*
 * Builds a WardrobeViewModel on request by taking an ApiService from the held provider and passing
 * it to the constructor, so each get() call yields a new instance.
 */
package com.raldano.management.ui.screens.wardrobe;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WardrobeViewModel_Factory implements Factory<WardrobeViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public WardrobeViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WardrobeViewModel get() {
    // The provider is asked for an ApiService here, on every call, not when the factory is
    // created.
    return newInstance(apiServiceProvider.get());
  }

  public static WardrobeViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new WardrobeViewModel_Factory(apiServiceProvider);
  }

  /**
   * Static path that takes an ApiService the caller already holds and skips the provider.
   */
  public static WardrobeViewModel newInstance(ApiService apiService) {
    return new WardrobeViewModel(apiService);
  }
}
