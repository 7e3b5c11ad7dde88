/*
 * Builds MyCommunityViewModel for Dagger from a provider of ApiService. Each get call fetches the
 * service from the provider and hands it to newInstance, which alone calls the constructor. create
 * wraps the provider in a new factory.
 */
package com.raldano.management.ui.screens.community;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommunityViewModel_Factory implements Factory<MyCommunityViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public MyCommunityViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyCommunityViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MyCommunityViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MyCommunityViewModel_Factory(apiServiceProvider);
  }

  public static MyCommunityViewModel newInstance(ApiService apiService) {
    return new MyCommunityViewModel(apiService);
  }
}
