/*
 * Builds PostDetailViewModel for Dagger from a provider of ApiService. Every get call reads the
 * provider and passes the service to newInstance, the only constructor call. create wraps the
 * provider in a new factory that holds nothing else.
 */
package com.raldano.management.ui.screens.community;

import com.raldano.management.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostDetailViewModel_Factory implements Factory<PostDetailViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  public PostDetailViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PostDetailViewModel get() {
    return newInstance(apiServiceProvider.get());
  }

  public static PostDetailViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PostDetailViewModel_Factory(apiServiceProvider);
  }

  public static PostDetailViewModel newInstance(ApiService apiService) {
    return new PostDetailViewModel(apiService);
  }
}
