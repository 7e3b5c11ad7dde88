/*
 * Builds OutfitVoteViewModel for Dagger from a provider of ApiService. get asks the provider for
 * the service on every call and forwards it to newInstance, the single point that calls the
 * constructor. create simply wraps a provider in a new factory.
 */
package com.raldano.management.ui.screens.community;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutfitVoteViewModel_Factory implements Factory<OutfitVoteViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public OutfitVoteViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OutfitVoteViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static OutfitVoteViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new OutfitVoteViewModel_Factory(apiServiceProvider);
  }

  public static OutfitVoteViewModel newInstance(ApiService apiService) {
    return new OutfitVoteViewModel(apiService);
  }
}
