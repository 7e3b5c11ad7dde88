/*
 * Registers PostDetailViewModel with Hilt using two Dagger modules that both rely on the class's
 * fully qualified name. BindsModule enters the view model into a String-keyed ViewModel map, and
 * KeyModule adds the name to a String set.
 */
package com.raldano.management.ui.screens.community;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PostDetailViewModel_HiltModules {
  private PostDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to KeyModule's returned string so both entries describe the same
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldano.management.ui.screens.community.PostDetailViewModel")
    public abstract ViewModel binds(PostDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldano.management.ui.screens.community.PostDetailViewModel";
    }
  }
}
