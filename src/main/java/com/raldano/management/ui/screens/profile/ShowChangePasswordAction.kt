/*
 * Returns a lambda that sets the passed state to true each time it runs.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal fun ShowChangePasswordAction(showChangePassword: MutableState<Boolean>): () -> Unit = {
    showChangePassword.value = true
}
