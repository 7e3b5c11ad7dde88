/*
 * Registers UploadProgressViewModel with Hilt through two Dagger modules keyed by the class's
 * fully qualified name. BindsModule puts the view model into a String-keyed ViewModel map, and
 * KeyModule adds the same name to a String set.
 */
package com.raldano.management.ui.screens.clothing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UploadProgressViewModel_HiltModules {
  private UploadProgressViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string KeyModule returns so that both entries name the
     * same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.clothing.UploadProgressViewModel")
    public abstract ViewModel binds(UploadProgressViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.clothing.UploadProgressViewModel";
    }
  }
}
