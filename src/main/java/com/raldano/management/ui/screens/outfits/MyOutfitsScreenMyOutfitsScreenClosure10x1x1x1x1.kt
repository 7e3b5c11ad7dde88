/*
 * Renders a text button that flips the shared showCalendar flag on each click. The button's label
 * color follows that flag, so the label looks active while the calendar is open.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight

internal class MyOutfitsScreenMyOutfitsScreenClosure10x1x1x1x1(private val showCalendar: MutableState<Boolean>) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click lambda is remembered with the showCalendar state object as its key. It is
        // reused across recompositions and reads the flag only when clicked, turning true into
        // false and false into true.
        TextButton(
            onClick = remember(showCalendar) { { showCalendar.value = !showCalendar.value } },
            content = {
                val labelStyle = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Medium
                )
                // Highlight the label while the calendar is shown
                val color = if (showCalendar.value) {
                    // Reading showCalendar.value here subscribes this content to the flag, so the
                    // color updates after every toggle.
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
                Text(text = "日历", color = color, style = labelStyle)
            }
        )
    }
}
