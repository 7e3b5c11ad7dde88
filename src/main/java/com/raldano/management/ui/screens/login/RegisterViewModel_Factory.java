/*
 * Builds RegisterViewModel objects for Dagger from an ApiService provider and a TokenManager
 * provider. get() pulls one value from each provider, in the order the constructor expects, and
 * constructs a new view model through newInstance.
 */
package com.raldano.management.ui.screens.login;

import com.raldano.management.data.api.ApiService;
import com.raldano.management.data.local.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public RegisterViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Both providers are read on every call, ApiService before TokenManager.
    return newInstance(apiServiceProvider.get(), tokenManagerProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // create() only stores the two providers, and neither is resolved until get() runs.
    return new RegisterViewModel_Factory(apiServiceProvider, tokenManagerProvider);
  }

  /**
   * This method can be called directly when both dependencies are already at hand.
   */
  public static RegisterViewModel newInstance(ApiService apiService, TokenManager tokenManager) {
    return new RegisterViewModel(apiService, tokenManager);
  }
}
