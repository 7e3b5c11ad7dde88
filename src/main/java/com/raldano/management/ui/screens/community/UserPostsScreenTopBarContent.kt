/*
 * Builds the user posts screen's top app bar. The container colour is the theme's surface colour
 * with alpha forced to 0.9, so an opaque surface at alpha 1.0 becomes 0.9. Those colours go to
 * AdaptiveTopAppBar together with a singleton title lambda and a navigation icon made from
 * UserPostsScreenNavIconContent. The onNavigateBack callback and dirty flags held here pass
 * unchanged to that icon content.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.raldano.management.ui.navigation.AdaptiveTopAppBar

internal class UserPostsScreenTopBarContent(
    private val onNavigateBack: () -> Unit,
    private val dirty: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When no input changed and the composer may skip, the bar is not rebuilt and no new
        // colours are computed.
        if (changed and 0x0b == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1839740397, changed, -1, "com.raldano.management.ui.screens.community.UserPostsScreen.<anonymous>.<anonymous> (UserPostsScreen.kt:65)")
            }
            // Only the container colour is set; the other colours keep their defaults
            val colors = TopAppBarDefaults.topAppBarColors(
                MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).surface.copy(alpha = 0.9f),
                0L,
                0L,
                0L,
                0L,
                composer,
                TopAppBarDefaults.`$stable` shl 15,
                30
            )
            // The nav icon is wrapped with composableLambda under key -706489199, the same key
            // UserPostsScreenNavIconContent uses for its trace start.
            AdaptiveTopAppBar(
                `ComposableSingletons$UserPostsScreenKt`.`lambda-1`,
                null,
                composableLambda(composer, -706489199, true, UserPostsScreenNavIconContent(onNavigateBack, dirty)),
                null,
                colors,
                null,
                composer,
                390,
                42
            )
            // Closes the trace section opened above, only when tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
