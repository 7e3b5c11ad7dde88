/*
 * Builds BatchUploadViewModel instances for Dagger from providers of the API service, a
 * BatchUploadManager and a Context. create() only stores the three providers. Each get() resolves
 * them in order and hands them to newInstance, which invokes the constructor.
 */
package com.raldano.management.ui.screens.clothing;

import android.content.Context;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchUploadViewModel_Factory implements Factory<BatchUploadViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Resolved on every get(). Whether several view models share one manager depends on how this
   * provider is bound, not on this class.
   */
  private final Provider<BatchUploadManager> batchUploadManagerProvider;

  private final Provider<Context> contextProvider;

  public BatchUploadViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<BatchUploadManager> batchUploadManagerProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.batchUploadManagerProvider = batchUploadManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BatchUploadViewModel get() {
    // Each call yields a new view model. The argument order here must match newInstance and the
    // constructor.
    return newInstance(apiServiceProvider.get(), batchUploadManagerProvider.get(), contextProvider.get());
  }

  public static BatchUploadViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<BatchUploadManager> batchUploadManagerProvider, Provider<Context> contextProvider) {
    return new BatchUploadViewModel_Factory(apiServiceProvider, batchUploadManagerProvider, contextProvider);
  }

  public static BatchUploadViewModel newInstance(ApiService apiService,
      BatchUploadManager batchUploadManager, Context context) {
    return new BatchUploadViewModel(apiService, batchUploadManager, context);
  }
}
