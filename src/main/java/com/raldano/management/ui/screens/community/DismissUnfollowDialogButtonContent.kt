/*
 * Draws the unfollow dialog's dismiss text button, whose click sets showUnfollowDialog to false.
 * The click handler is a DismissUnfollowDialogAction kept in the composer's remembered slot. The
 * button label comes from a shared singleton lambda.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class DismissUnfollowDialogButtonContent(private val showUnfollowDialog: MutableState<Boolean>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x0b == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(288121617, changed, -1, "com.raldano.management.ui.screens.community.UserPostsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserPostsScreen.kt:209)")
            }
            // Keep the click handler across recompositions while the state object stays the same
            val state = showUnfollowDialog
            // Start and end of this replaceable group must pair so the remembered slot stays
            // aligned with later reads.
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            val stateChanged = composer.changed(state)
            var onClick = composer.rememberedValue()
            // A handler is built on first composition, while the slot holds Composer.Empty, or
            // when the state object changes; otherwise the stored one is reused.
            if (stateChanged || onClick === Composer.Empty) {
                onClick = DismissUnfollowDialogAction(state)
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
                `ComposableSingletons$UserPostsScreenKt`.`lambda-5`,
                composer,
                805306368,
                510
            )
            // Ends the trace section only when tracing is on.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
