/*
 * Draws the top bar's navigation icon as an icon button that calls onNavigateBack when pressed.
 * The icon itself comes from a shared singleton lambda. UserPostsScreenTopBarContent builds this
 * object with the same callback and dirty flags it holds.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class UserPostsScreenNavIconContent(
    private val onNavigateBack: () -> Unit,
    private val dirty: Int
) : Function2<Composer, Int, Unit> {
    /**
     * With dirty 0x80, the IconButton flags work out as follows: shifting right by 6 gives 0x02,
     * masking with 0x0e keeps 0x02, and or 0x30000 gives 0x30002.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip the whole body when the change flags report no changed input and the composer
        // allows skipping; no trace events fire then.
        if (changed and 0x0b == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-706489199, changed, -1, "com.raldano.management.ui.screens.community.UserPostsScreen.<anonymous>.<anonymous>.<anonymous> (UserPostsScreen.kt:71)")
            }
            // The outer screen's dirty flags carry the stability bits of onNavigateBack
            IconButton(
                onNavigateBack,
                null,
                false,
                null,
                null,
                `ComposableSingletons$UserPostsScreenKt`.`lambda-2`,
                composer,
                (dirty shr 6) and 0x0e or 0x30000,
                30
            )
            // Ends the trace section only when tracing is on, pairing with the guarded start
            // above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
