/*
 * Hands the UploadProgressViewModel key string to Dagger by delegating to KeyModule.provide. A
 * single factory instance is built lazily in InstanceHolder and returned by every create call.
 */
package com.raldano.management.ui.screens.clothing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UploadProgressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null instead of letting null
    // into the set.
    return Preconditions.checkNotNullFromProvides(UploadProgressViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UploadProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadProgressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
