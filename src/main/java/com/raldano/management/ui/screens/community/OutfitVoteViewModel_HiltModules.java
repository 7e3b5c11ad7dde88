/*
 * Registers OutfitVoteViewModel with Hilt through two Dagger modules keyed by the class's fully
 * qualified name. BindsModule contributes the view model to a String-keyed ViewModel map, and
 * KeyModule contributes that name to a String set.
 */
package com.raldano.management.ui.screens.community;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OutfitVoteViewModel_HiltModules {
  private OutfitVoteViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must equal KeyModule's string; renaming or moving the class means updating
     * both.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.community.OutfitVoteViewModel")
    public abstract ViewModel binds(OutfitVoteViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.community.OutfitVoteViewModel";
    }
  }
}
