/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. It returns the batch upload view
 * model's class name and throws if that name is null.
 */
package com.raldano.management.ui.screens.clothing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BatchUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BatchUploadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single shared instance held in a lazily loaded holder class. The factory keeps no
    // state, so one object serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BatchUploadViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BatchUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BatchUploadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
