/*
 * Builds BatchUploadManager instances for Dagger from three providers: the API service, a Gson
 * instance and a Context. create() only stores the providers and resolves nothing. Each get()
 * pulls one value from every provider and passes them to newInstance, which calls the constructor.
 */
package com.raldano.management.ui.screens.clothing;

import android.content.Context;

import com.raldano.management.data.api.ApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchUploadManager_Factory implements Factory<BatchUploadManager> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public BatchUploadManager_Factory(Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BatchUploadManager get() {
    // Every call resolves all three providers again and returns a new manager. The argument order
    // must match both newInstance and the manager's constructor.
    return newInstance(apiServiceProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  public static BatchUploadManager_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new BatchUploadManager_Factory(apiServiceProvider, gsonProvider, contextProvider);
  }

  public static BatchUploadManager newInstance(ApiService apiService, Gson gson, Context context) {
    return new BatchUploadManager(apiService, gson, context);
  }
}
