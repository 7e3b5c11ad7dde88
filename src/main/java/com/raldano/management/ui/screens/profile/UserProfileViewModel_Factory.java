/*
 * Builds a UserProfileViewModel on request by taking an ApiService from the held provider and
 * passing it to the constructor, so each get() call yields a new instance.
 */
package com.raldano.management.ui.screens.profile;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public UserProfileViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // The provider is asked for an ApiService here, on every call, not when the factory is
    // created.
    return newInstance(apiServiceProvider.get());
  }

  public static UserProfileViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UserProfileViewModel_Factory(apiServiceProvider);
  }

  /**
   * Static path that takes an ApiService the caller already holds and skips the provider.
   */
  public static UserProfileViewModel newInstance(ApiService apiService) {
    return new UserProfileViewModel(apiService);
  }
}
