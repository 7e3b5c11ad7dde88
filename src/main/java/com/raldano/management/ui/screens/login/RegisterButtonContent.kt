/*
 * Draws the inside of the register button as a RowScope extension lambda. It reads the shared
 * RegisterUiState holder during composition, so Compose redraws it whenever that state changes.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Register button content
 */
internal class RegisterButtonContent(private val uiState: State<RegisterUiState>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // While isLoading is true, the label gives way to a 20dp spinner tinted onPrimary so it
        // stands out on the button.
        if (uiState.value.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary
            )
        } else {
            // Once loading ends, the plain 16sp text label comes back.
            Text("注册", fontSize = 16.sp)
        }
    }
}
