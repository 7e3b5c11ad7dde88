/*
 * Builds a handler that clears the bind-phone state and loads a captcha, then sets showBindPhone
 * to true.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal fun BindPhoneAction(viewModel: SettingsViewModel, showBindPhone: MutableState<Boolean>): () -> Unit = {
    viewModel.clearBindPhoneState()
    viewModel.loadCaptchaForBind()
    showBindPhone.value = true
}
