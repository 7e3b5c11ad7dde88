/*
 * Toggles the shared Boolean state on each call; because it is a Compose MutableState, every
 * composable reading it recomposes.
 */
package com.raldano.management.ui.components

import androidx.compose.runtime.MutableState

internal class AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x1x1x2x1(
    private val detailsExpanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        var detailsExpanded = detailsExpanded
        detailsExpanded.value = !detailsExpanded.value
    }
}
