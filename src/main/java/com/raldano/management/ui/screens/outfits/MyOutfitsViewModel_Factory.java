/*
 * Creates MyOutfitsViewModel objects. The factory keeps an ApiService provider, and on every get()
 * it fetches a service from it and hands it to the constructor, returning a new view model each
 * time.
 */
package com.raldano.management.ui.screens.outfits;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOutfitsViewModel_Factory implements Factory<MyOutfitsViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public MyOutfitsViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyOutfitsViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Wraps the provider without calling it, so no ApiService is requested until get() runs.
   */
  public static MyOutfitsViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MyOutfitsViewModel_Factory(apiServiceProvider);
  }

  public static MyOutfitsViewModel newInstance(ApiService apiService) {
    return new MyOutfitsViewModel(apiService);
  }
}
