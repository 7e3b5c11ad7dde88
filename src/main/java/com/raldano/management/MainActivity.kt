package com.raldano.management

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.raldano.management.ui.navigation.NavGraph
import com.raldano.management.ui.theme.ClothingManagementTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt needs this annotation for any ViewModel or injected value obtained inside NavGraph.
 */
@AndroidEntryPoint
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme wraps a full-screen Surface, so every route in NavGraph gets the theme's
        // background color behind it.
        setContent {
            ClothingManagementTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    NavGraph()
                }
            }
        }
    }
}
