/*
 * Builds ClothingEditViewModel instances for Dagger from three providers: the API service, a Gson
 * instance and a Context. create() only keeps the providers. Each get() resolves all three and
 * forwards them to newInstance, which invokes the constructor.
 */
package com.raldano.management.ui.screens.clothing;

import android.content.Context;

import com.raldano.management.data.api.ApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClothingEditViewModel_Factory implements Factory<ClothingEditViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public ClothingEditViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClothingEditViewModel get() {
    // Providers are queried on every call, so each call creates a new view model. Whether the Gson
    // or service objects are shared depends on their own bindings. The argument order must match
    // the constructor.
    return newInstance(apiServiceProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  public static ClothingEditViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new ClothingEditViewModel_Factory(apiServiceProvider, gsonProvider, contextProvider);
  }

  /**
   * Builds the view model directly from concrete arguments, with no providers involved.
   */
  public static ClothingEditViewModel newInstance(ApiService apiService, Gson gson, Context context) {
    return new ClothingEditViewModel(apiService, gson, context);
  }
}
