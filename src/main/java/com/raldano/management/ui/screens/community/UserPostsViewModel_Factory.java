/*
 * Builds UserPostsViewModel for Dagger from a provider of ApiService. get fetches the service from
 * the provider on each call and passes it to newInstance, which alone invokes the constructor.
 * create wraps a provider in a new factory.
 */
package com.raldano.management.ui.screens.community;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPostsViewModel_Factory implements Factory<UserPostsViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public UserPostsViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserPostsViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static UserPostsViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UserPostsViewModel_Factory(apiServiceProvider);
  }

  public static UserPostsViewModel newInstance(ApiService apiService) {
    return new UserPostsViewModel(apiService);
  }
}
