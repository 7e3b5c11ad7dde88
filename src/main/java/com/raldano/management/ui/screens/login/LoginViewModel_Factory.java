/*
 * Creates LoginViewModel objects for Dagger from an ApiService provider and a TokenManager
 * provider. get() resolves both providers in constructor order and calls newInstance, so every
 * call yields a separate LoginViewModel.
 */
package com.raldano.management.ui.screens.login;

import com.raldano.management.data.api.ApiService;
import com.raldano.management.data.local.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public LoginViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // ApiService is resolved first and TokenManager second, and this is the only place either
    // provider is read.
    return newInstance(apiServiceProvider.get(), tokenManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // create() stores the providers without resolving them.
    return new LoginViewModel_Factory(apiServiceProvider, tokenManagerProvider);
  }

  /**
   * Callers that already hold both dependencies can build the view model here directly.
   */
  public static LoginViewModel newInstance(ApiService apiService, TokenManager tokenManager) {
    return new LoginViewModel(apiService, tokenManager);
  }
}
