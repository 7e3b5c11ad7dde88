/*
 * Builds FilterDialogViewModel instances for Dagger from an ApiService provider. create() stores
 * the provider, and each get() resolves it and constructs a new view model through newInstance.
 */
package com.raldano.management.ui.screens.clothing;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterDialogViewModel_Factory implements Factory<FilterDialogViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public FilterDialogViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FilterDialogViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static FilterDialogViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new FilterDialogViewModel_Factory(apiServiceProvider);
  }

  /**
   * Constructs the view model directly from an ApiService, with no provider involved.
   */
  public static FilterDialogViewModel newInstance(ApiService apiService) {
    return new FilterDialogViewModel(apiService);
  }
}
