/*
 * Builds ClothingDetailViewModel instances for Dagger from providers of the API service and a
 * Context. create() only stores the two providers. Each get() resolves both and passes them,
 * service first, to newInstance, which calls the constructor.
 */
package com.raldano.management.ui.screens.clothing;

import android.content.Context;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClothingDetailViewModel_Factory implements Factory<ClothingDetailViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public ClothingDetailViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClothingDetailViewModel get() {
    // Both providers are asked again on every call, so each call returns a new view model. The
    // order of arguments has to follow the constructor: service, then context.
    return newInstance(apiServiceProvider.get(), contextProvider.get());
  }

  public static ClothingDetailViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new ClothingDetailViewModel_Factory(apiServiceProvider, contextProvider);
  }

  /**
   * Builds the view model directly from concrete arguments, with no providers involved.
   */
  public static ClothingDetailViewModel newInstance(ApiService apiService, Context context) {
    return new ClothingDetailViewModel(apiService, context);
  }
}
