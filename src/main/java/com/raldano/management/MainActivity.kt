package com.raldano.management

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation for any ViewModel or injected value obtained inside AppNavigation.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The managers, the theme wrapping a full-screen Surface (so every route gets the theme's
        // background color behind it), the navigation and the upgrade dialog are the content
        // that ComposableSingletons$MainActivityKt holds.
        setContent(content = `ComposableSingletons$MainActivityKt`.`lambda-5`)
    }
}
