/*
 * Builds UploadProgressViewModel instances for Dagger from three providers: the batch upload
 * manager, the API service and an Android Context. get pulls a value from each provider on every
 * call and passes them to newInstance, the one place the constructor is called. create only wraps
 * the given providers in a new factory.
 */
package com.raldano.management.ui.screens.clothing;

import android.content.Context;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadProgressViewModel_Factory implements Factory<UploadProgressViewModel> {
  private final Provider<BatchUploadManager> batchUploadManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public UploadProgressViewModel_Factory(Provider<BatchUploadManager> batchUploadManagerProvider,
      Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider) {
    this.batchUploadManagerProvider = batchUploadManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadProgressViewModel get() {
    // Providers are read in constructor-argument order, and each call builds a new view model
    // because the factory keeps no instance of its own.
    return newInstance(batchUploadManagerProvider.get(), apiServiceProvider.get(), contextProvider.get());
  }

  public static UploadProgressViewModel_Factory create(
      Provider<BatchUploadManager> batchUploadManagerProvider,
      Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider) {
    return new UploadProgressViewModel_Factory(batchUploadManagerProvider, apiServiceProvider, contextProvider);
  }

  public static UploadProgressViewModel newInstance(BatchUploadManager batchUploadManager,
      ApiService apiService, Context context) {
    return new UploadProgressViewModel(batchUploadManager, apiService, context);
  }
}
