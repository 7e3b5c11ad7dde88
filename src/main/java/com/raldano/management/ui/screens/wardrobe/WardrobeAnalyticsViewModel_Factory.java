/*
 * Builds a WardrobeAnalyticsViewModel on request by taking an ApiService from the held provider
 * and passing it to the constructor, so each get() call yields a new instance.
 */
package com.raldano.management.ui.screens.wardrobe;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WardrobeAnalyticsViewModel_Factory implements Factory<WardrobeAnalyticsViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public WardrobeAnalyticsViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WardrobeAnalyticsViewModel get() {
    // The provider is asked for an ApiService here, on every call, not when the factory is
    // created.
    return newInstance(apiServiceProvider.get());
  }

  public static WardrobeAnalyticsViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new WardrobeAnalyticsViewModel_Factory(apiServiceProvider);
  }

  /**
   * Static path that takes an ApiService the caller already holds and skips the provider, for
   * example in a test.
   */
  public static WardrobeAnalyticsViewModel newInstance(ApiService apiService) {
    return new WardrobeAnalyticsViewModel(apiService);
  }
}
