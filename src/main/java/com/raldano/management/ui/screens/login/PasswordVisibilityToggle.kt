/*
 * Icon button for a password field that flips a MutableState<Boolean> owned by the caller, who can
 * read the same flag elsewhere.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Password visibility toggle for password field
 */
internal class PasswordVisibilityToggle(private val passwordVisible: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each click inverts the shared flag, and the write to MutableState makes Compose redraw
        // this icon.
        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
            // The icon shows what a tap will do: VisibilityOff with the hide label while visible,
            // Visibility with the show label otherwise.
            Icon(
                imageVector = if (passwordVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                contentDescription = if (passwordVisible.value) "隐藏密码" else "显示密码"
            )
        }
    }
}
