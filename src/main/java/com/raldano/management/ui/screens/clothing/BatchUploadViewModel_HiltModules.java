/*
 * Registers BatchUploadViewModel with Hilt's view model lookup. BindsModule puts it into a map
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.raldano.management.ui.screens.clothing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BatchUploadViewModel_HiltModules {
  private BatchUploadViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This StringKey must equal the string that KeyModule.provide() returns; otherwise the key set
     * and the map entry will not match.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.clothing.BatchUploadViewModel")
    public abstract ViewModel binds(BatchUploadViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.clothing.BatchUploadViewModel";
    }
  }
}
