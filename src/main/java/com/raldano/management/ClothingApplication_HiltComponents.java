/*
 * Sets up the app's Dagger component tree under Hilt, with SingletonC as the root. Each nested
 * builder module names one child subcomponent through its subcomponents attribute, so installing
 * that module in a parent is what attaches the child. The resulting tree is: SingletonC to
 * ServiceC and ActivityRetainedC; ActivityRetainedC to ActivityC and ViewModelC; ActivityC to
 * FragmentC and ViewC; FragmentC to ViewWithFragmentC. Each builder module also binds the child's
 * Subcomponent.Builder to the matching Hilt builder type, which Hilt's managers request through
 * the entry point interfaces the parent components implement. View models are registered twice: by
 * a KeyModule in ActivityRetainedC and by a BindsModule in ViewModelC.
 */
package com.raldano.management;

import com.raldano.management.data.api.ApiModule;
import com.raldano.management.data.local.AIConsentManagerEntryPoint;
import com.raldano.management.ui.navigation.BiTrackApiEntryPoint;
import com.raldano.management.ui.navigation.LanguageManagerEntryPoint;
import com.raldano.management.ui.navigation.TokenManagerEntryPoint;
import com.raldano.management.ui.screens.clothing.BatchUploadViewModel_HiltModules;
import com.raldano.management.ui.screens.clothing.ClothingCompareViewModel_HiltModules;
import com.raldano.management.ui.screens.clothing.ClothingDetailViewModel_HiltModules;
import com.raldano.management.ui.screens.clothing.ClothingEditViewModel_HiltModules;
import com.raldano.management.ui.screens.clothing.ClothingListViewModel_HiltModules;
import com.raldano.management.ui.screens.clothing.ClothingRecommendationsViewModel_HiltModules;
import com.raldano.management.ui.screens.clothing.FilterDialogViewModel_HiltModules;
import com.raldano.management.ui.screens.clothing.UploadProgressViewModel_HiltModules;
import com.raldano.management.ui.screens.community.CommunityViewModel_HiltModules;
import com.raldano.management.ui.screens.community.MyCommunityViewModel_HiltModules;
import com.raldano.management.ui.screens.community.OutfitVoteViewModel_HiltModules;
import com.raldano.management.ui.screens.community.PostDetailViewModel_HiltModules;
import com.raldano.management.ui.screens.community.UserPostsViewModel_HiltModules;
import com.raldano.management.ui.screens.community.VoteResultsViewModel_HiltModules;
import com.raldano.management.ui.screens.friends.FriendsViewModel_HiltModules;
import com.raldano.management.ui.screens.friends.UserSearchViewModel_HiltModules;
import com.raldano.management.ui.screens.friends.UserWardrobesViewModel_HiltModules;
import com.raldano.management.ui.screens.home.HomeViewModel_HiltModules;
import com.raldano.management.ui.screens.login.LoginViewModel_HiltModules;
import com.raldano.management.ui.screens.login.RegisterViewModel_HiltModules;
import com.raldano.management.ui.screens.outfits.CreateOutfitViewModel_HiltModules;
import com.raldano.management.ui.screens.outfits.MyOutfitsViewModel_HiltModules;
import com.raldano.management.ui.screens.outfits.OutfitDetailViewModel_HiltModules;
import com.raldano.management.ui.screens.outfits.SceneRecommendationResultViewModel_HiltModules;
import com.raldano.management.ui.screens.outfits.SceneRecommendationViewModel_HiltModules;
import com.raldano.management.ui.screens.outfits.SmartOutfitViewModel_HiltModules;
import com.raldano.management.ui.screens.profile.MessagesViewModel_HiltModules;
import com.raldano.management.ui.screens.profile.SettingsEntryPoint;
import com.raldano.management.ui.screens.profile.SettingsViewModel_HiltModules;
import com.raldano.management.ui.screens.profile.UserProfileViewModel_HiltModules;
import com.raldano.management.ui.screens.wardrobe.WardrobeAnalyticsViewModel_HiltModules;
import com.raldano.management.ui.screens.wardrobe.WardrobePositionViewModel_HiltModules;
import com.raldano.management.ui.screens.wardrobe.WardrobeViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace for the nested modules and components and keeps no state.
 */
public final class ClothingApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private ClothingApplication_HiltComponents() {
  }

  /**
   * Installed in SingletonC, which makes ServiceC a direct child of the root, so services see
   * every application-wide binding.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Code that asks for the generic ServiceComponentBuilder, such as ServiceComponentManager
     * through the entry point SingletonC implements, receives ServiceC's builder without knowing
     * its concrete type.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC; dropping it from that list would detach ActivityRetainedC and with it
   * every activity, fragment, view and view model component below it.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * This builder is handed out through the ActivityRetainedComponentBuilderEntryPoint that
     * SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created under a retained component and
   * can use its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this builder through ActivityComponentBuilderEntryPoint,
     * which ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child. As siblings, bindings from ActivityC and the components below it are not visible to
   * view models.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Code that requests the generic ViewModelComponentBuilder receives ViewModelC's builder
     * through this binding.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC hangs directly off the activity and sees no fragment-level
   * bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Reached through ViewComponentBuilderEntryPoint, which ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, placing FragmentC one level below the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Obtained through FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so ViewWithFragmentC exists solely under a fragment and inherits
   * both fragment and activity bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Obtained through ViewWithFragmentComponentBuilderEntryPoint, which FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installs no modules, so every binding a service can receive comes from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Dagger supplies the implementation of this builder; ServiceCBuilderModule binds it to
     * ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Besides attaching ActivityC and ViewModelC and adding Hilt's retained lifecycle module, this
   * installs one KeyModule per view model. The 32 KeyModules here match the 32 BindsModules in
   * ViewModelC one for one, so keep both lists in step when a view model is added or removed.
   */
  @Subcomponent(
      modules = {
          BatchUploadViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ClothingCompareViewModel_HiltModules.KeyModule.class,
          ClothingDetailViewModel_HiltModules.KeyModule.class,
          ClothingEditViewModel_HiltModules.KeyModule.class,
          ClothingListViewModel_HiltModules.KeyModule.class,
          ClothingRecommendationsViewModel_HiltModules.KeyModule.class,
          CommunityViewModel_HiltModules.KeyModule.class,
          CreateOutfitViewModel_HiltModules.KeyModule.class,
          FilterDialogViewModel_HiltModules.KeyModule.class,
          FriendsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MessagesViewModel_HiltModules.KeyModule.class,
          MyCommunityViewModel_HiltModules.KeyModule.class,
          MyOutfitsViewModel_HiltModules.KeyModule.class,
          OutfitDetailViewModel_HiltModules.KeyModule.class,
          OutfitVoteViewModel_HiltModules.KeyModule.class,
          PostDetailViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          SceneRecommendationResultViewModel_HiltModules.KeyModule.class,
          SceneRecommendationViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SmartOutfitViewModel_HiltModules.KeyModule.class,
          UploadProgressViewModel_HiltModules.KeyModule.class,
          UserPostsViewModel_HiltModules.KeyModule.class,
          UserProfileViewModel_HiltModules.KeyModule.class,
          UserSearchViewModel_HiltModules.KeyModule.class,
          UserWardrobesViewModel_HiltModules.KeyModule.class,
          VoteResultsViewModel_HiltModules.KeyModule.class,
          WardrobeAnalyticsViewModel_HiltModules.KeyModule.class,
          WardrobePositionViewModel_HiltModules.KeyModule.class,
          WardrobeViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder in ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Because this component implements MainActivity_GeneratedInjector, injectMainActivity is served
   * here, with access to activity, retained and singleton bindings. Its modules attach FragmentC
   * and ViewC and add Hilt's activity bindings and default view model factories.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder in ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds one BindsModule per view model plus Hilt's view model module. It implements
   * ViewModelFactoriesEntryPoint so that HiltViewModelFactory can read the view model bindings
   * assembled here.
   */
  @Subcomponent(
      modules = {
          BatchUploadViewModel_HiltModules.BindsModule.class,
          ClothingCompareViewModel_HiltModules.BindsModule.class,
          ClothingDetailViewModel_HiltModules.BindsModule.class,
          ClothingEditViewModel_HiltModules.BindsModule.class,
          ClothingListViewModel_HiltModules.BindsModule.class,
          ClothingRecommendationsViewModel_HiltModules.BindsModule.class,
          CommunityViewModel_HiltModules.BindsModule.class,
          CreateOutfitViewModel_HiltModules.BindsModule.class,
          FilterDialogViewModel_HiltModules.BindsModule.class,
          FriendsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MessagesViewModel_HiltModules.BindsModule.class,
          MyCommunityViewModel_HiltModules.BindsModule.class,
          MyOutfitsViewModel_HiltModules.BindsModule.class,
          OutfitDetailViewModel_HiltModules.BindsModule.class,
          OutfitVoteViewModel_HiltModules.BindsModule.class,
          PostDetailViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          SceneRecommendationResultViewModel_HiltModules.BindsModule.class,
          SceneRecommendationViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SmartOutfitViewModel_HiltModules.BindsModule.class,
          UploadProgressViewModel_HiltModules.BindsModule.class,
          UserPostsViewModel_HiltModules.BindsModule.class,
          UserProfileViewModel_HiltModules.BindsModule.class,
          UserSearchViewModel_HiltModules.BindsModule.class,
          UserWardrobesViewModel_HiltModules.BindsModule.class,
          VoteResultsViewModel_HiltModules.BindsModule.class,
          WardrobeAnalyticsViewModel_HiltModules.BindsModule.class,
          WardrobePositionViewModel_HiltModules.BindsModule.class,
          WardrobeViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder in ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules; a view injected here sees ActivityC's bindings and those above it, but nothing
   * from FragmentC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installs only the builder module for views inside fragments, and implements the entry point
   * Hilt uses for a fragment's default view model factories.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder in FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules of its own; its bindings come from FragmentC, ActivityC and the components
   * above them.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder in ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApiModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ClothingApplication_GeneratedInjector,
      UploadCompletionEntryPoint,
      AIConsentManagerEntryPoint,
      BiTrackApiEntryPoint,
      LanguageManagerEntryPoint,
      TokenManagerEntryPoint,
      com.raldano.management.ui.screens.clothing.TokenManagerEntryPoint,
      SettingsEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
