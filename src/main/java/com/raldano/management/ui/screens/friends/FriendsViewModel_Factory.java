/*
 * Supplies FriendsViewModel objects to Dagger. Each get() asks the stored ApiService provider for
 * a value and hands it to newInstance, which runs the view model's constructor, so every call
 * yields a new FriendsViewModel.
 */
package com.raldano.management.ui.screens.friends;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendsViewModel_Factory implements Factory<FriendsViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public FriendsViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FriendsViewModel get() {
    // The provider is queried here, at creation time, not when the factory itself is built.
    return newInstance(apiServiceProvider.get());
  }

  public static FriendsViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new FriendsViewModel_Factory(apiServiceProvider);
  }

  public static FriendsViewModel newInstance(ApiService apiService) {
    return new FriendsViewModel(apiService);
  }
}
