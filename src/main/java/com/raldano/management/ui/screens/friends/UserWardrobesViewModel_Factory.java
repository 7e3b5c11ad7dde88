/*
 * Produces UserWardrobesViewModel objects for Dagger. The factory keeps the ApiService provider it
 * was given, and each get() pulls one ApiService from it and constructs a fresh view model through
 * newInstance.
 */
package com.raldano.management.ui.screens.friends;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserWardrobesViewModel_Factory implements Factory<UserWardrobesViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public UserWardrobesViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserWardrobesViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static UserWardrobesViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UserWardrobesViewModel_Factory(apiServiceProvider);
  }

  /**
   * The static entry point builds the view model from an ApiService the caller already holds,
   * bypassing the provider.
   */
  public static UserWardrobesViewModel newInstance(ApiService apiService) {
    return new UserWardrobesViewModel(apiService);
  }
}
