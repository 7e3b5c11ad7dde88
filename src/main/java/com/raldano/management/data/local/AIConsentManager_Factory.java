/*
 * Builds an AIConsentManager for Dagger from a Context taken from the injected provider each time
 * get() runs.
 */
package com.raldano.management.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AIConsentManager_Factory implements Factory<AIConsentManager> {
  private final Provider<Context> contextProvider;

  public AIConsentManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AIConsentManager get() {
    // The Context is resolved on every call and a new manager is constructed each time, so any
    // reuse of a manager is up to whatever holds this factory.
    return newInstance(contextProvider.get());
  }

  public static AIConsentManager_Factory create(Provider<Context> contextProvider) {
    return new AIConsentManager_Factory(contextProvider);
  }

  /**
   * Builds the manager straight from a Context, with no provider involved.
   */
  public static AIConsentManager newInstance(Context context) {
    return new AIConsentManager(context);
  }
}
