/*
 * Creates UserSearchViewModel objects for Dagger from a single ApiService provider. get() resolves
 * the provider and passes the result to the static newInstance, which callers can also use
 * directly with an ApiService they already hold.
 */
package com.raldano.management.ui.screens.friends;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSearchViewModel_Factory implements Factory<UserSearchViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public UserSearchViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserSearchViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * create() only wraps the provider, and nothing is resolved until get() is called.
   */
  public static UserSearchViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UserSearchViewModel_Factory(apiServiceProvider);
  }

  public static UserSearchViewModel newInstance(ApiService apiService) {
    return new UserSearchViewModel(apiService);
  }
}
