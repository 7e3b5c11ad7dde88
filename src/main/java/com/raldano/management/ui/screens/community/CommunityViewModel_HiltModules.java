/*
 * Registers CommunityViewModel with Hilt through two Dagger modules that use the class's fully
 * qualified name. BindsModule maps that name to the view model in a ViewModel map, and KeyModule
 * adds the name to a String set.
 */
package com.raldano.management.ui.screens.community;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommunityViewModel_HiltModules {
  private CommunityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats KeyModule's string exactly, so the two registrations refer to one class.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.community.CommunityViewModel")
    public abstract ViewModel binds(CommunityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.community.CommunityViewModel";
    }
  }
}
