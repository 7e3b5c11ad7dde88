/*
 * Builds HomeViewModel objects for Dagger from two providers, one for ApiService and one for an
 * Android Context. get() resolves both providers and passes the values to newInstance, which calls
 * the constructor, so each call returns a new view model.
 */
package com.raldano.management.ui.screens.home;

import android.content.Context;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> appContextProvider;

  public HomeViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Context> appContextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public HomeViewModel get() {
    // The arguments follow the constructor's order, ApiService first and then the Context, and
    // both providers are queried on every call.
    return newInstance(apiServiceProvider.get(), appContextProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Context> appContextProvider) {
    return new HomeViewModel_Factory(apiServiceProvider, appContextProvider);
  }

  /**
   * This static method lets callers build the view model directly from values they already have,
   * skipping the providers.
   */
  public static HomeViewModel newInstance(ApiService apiService, Context appContext) {
    return new HomeViewModel(apiService, appContext);
  }
}
