/*
 * Builds VoteResultsViewModel for Dagger from a provider of ApiService. get reads the provider on
 * every call and forwards the service to newInstance, the one place the constructor is called.
 * create wraps the given provider in a new factory.
 */
package com.raldano.management.ui.screens.community;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteResultsViewModel_Factory implements Factory<VoteResultsViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public VoteResultsViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VoteResultsViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static VoteResultsViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new VoteResultsViewModel_Factory(apiServiceProvider);
  }

  public static VoteResultsViewModel newInstance(ApiService apiService) {
    return new VoteResultsViewModel(apiService);
  }
}
