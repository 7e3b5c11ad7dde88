/*
 * Builds CommunityViewModel for Dagger from a provider of ApiService. get reads the provider on
 * each call and passes the service to newInstance, the only constructor call. create wraps a
 * provider in a new factory that keeps no shared state.
 */
package com.raldano.management.ui.screens.community;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityViewModel_Factory implements Factory<CommunityViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public CommunityViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommunityViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CommunityViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CommunityViewModel_Factory(apiServiceProvider);
  }

  public static CommunityViewModel newInstance(ApiService apiService) {
    return new CommunityViewModel(apiService);
  }
}
