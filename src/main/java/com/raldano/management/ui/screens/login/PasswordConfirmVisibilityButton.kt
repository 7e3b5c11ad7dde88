/*
 * Renders an icon button that toggles whether the password-confirmation field is shown. Each click
 * flips a Boolean state owned by the caller. It shows an open-eye icon while the field is visible
 * and a crossed-out eye while it is hidden.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun PasswordConfirmVisibilityButton(passwordConfirmVisible: MutableState<Boolean>) {
    // The click lambda is remembered with the state object as its key, so recompositions reuse it
    // until a different MutableState is passed in.
    IconButton(
        onClick = remember(passwordConfirmVisible) {
            { passwordConfirmVisible.value = !passwordConfirmVisible.value }
        },
        content = {
            Icon(
                imageVector = if (passwordConfirmVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                contentDescription = null
            )
        }
    )
}
