/*
 * Registers MyCommunityViewModel with Hilt using two Dagger modules keyed by its fully qualified
 * class name. BindsModule places the view model into a String-keyed ViewModel map, and KeyModule
 * contributes the same name to a String set.
 */
package com.raldano.management.ui.screens.community;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyCommunityViewModel_HiltModules {
  private MyCommunityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and KeyModule's returned string must match character for character so the entries
     * pair up.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.community.MyCommunityViewModel")
    public abstract ViewModel binds(MyCommunityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.community.MyCommunityViewModel";
    }
  }
}
