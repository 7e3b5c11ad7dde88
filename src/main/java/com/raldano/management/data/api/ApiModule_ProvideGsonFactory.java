/*
 * Supplies a Gson instance to Dagger by calling ApiModule.INSTANCE.provideGson().
 * Preconditions.checkNotNullFromProvides throws if that call returns null.
 */
package com.raldano.management.data.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static ApiModule_ProvideGsonFactory create() {
    // Returns one shared factory. The holder class loads only on first use, so creating it needs
    // no locking, and the stateless factory can serve every caller.
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGson());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideGsonFactory INSTANCE = new ApiModule_ProvideGsonFactory();
  }
}
