/*
 * Registers VoteResultsViewModel with Hilt using two Dagger modules keyed by the class's fully
 * qualified name. BindsModule puts the view model into a String-keyed ViewModel map, and KeyModule
 * puts that same name into a String set.
 */
package com.raldano.management.ui.screens.community;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VoteResultsViewModel_HiltModules {
  private VoteResultsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to match KeyModule's string exactly, so a change to one must be made to the
     * other.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.community.VoteResultsViewModel")
    public abstract ViewModel binds(VoteResultsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.community.VoteResultsViewModel";
    }
  }
}
