/*
 * Draws a text button whose click sets showUnfollowDialog to true, so the unfollow confirmation
 * appears. The click handler is a SetUnfollowDialogShownAction stored in the composer's remembered
 * slot. The button label comes from a shared singleton lambda.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class UnfollowDialogTextButtonContent(private val showUnfollowDialog: MutableState<Boolean>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x0b == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-487100869, changed, -1, "com.raldano.management.ui.screens.community.UserPostsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserPostsScreen.kt:179)")
            }
            // Keep the click handler across recompositions while the state object stays the same
            val state = showUnfollowDialog
            // The replaceable group scopes the remembered slot; its start and end must pair, or
            // later slots are read out of step.
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val stateChanged = composer.changed(state)
            var onClick = composer.rememberedValue()
            // A new handler is built on first composition, when the slot still holds
            // Composer.Empty, or when a different state object arrives; otherwise the stored
            // handler is reused.
            if (stateChanged || onClick === Composer.Empty) {
                onClick = SetUnfollowDialogShownAction(state)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            TextButton(
                onClick as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$UserPostsScreenKt`.`lambda-3`,
                composer,
                805306368,
                510
            )
            // Ends the trace only if tracing is on, matching the guarded start.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
