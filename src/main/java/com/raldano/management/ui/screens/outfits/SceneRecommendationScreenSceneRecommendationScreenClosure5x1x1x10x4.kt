/*
 * Fills the scope dropdown with one menu item per key and label pair in scopeOptions, keeping the
 * given order. Whether an item is enabled comes from scopeOptionEnabled. Choosing an enabled item
 * passes its key to the view model and then closes the menu through the shared scopeExpanded
 * state.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x10x4(
    private val scopeOptions: List<Pair<String, String>>,
    private val scopeOptionEnabled: Map<String, Boolean>,
    private val viewModel: SceneRecommendationViewModel,
    private val scopeExpanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        scopeOptions.forEach {
            val (key, label) = it
            // A key missing from the map counts as enabled, so a new option is selectable until it
            // is marked false.
            val enabled = scopeOptionEnabled[key] ?: true
            DropdownMenuItem(
                text = {
                    Text(
                        text = label,
                    )
                },
                onClick = {
                    if (enabled) {
                        viewModel.updateRecommendationScope(key)
                        // The menu closes only after the view model has been given the chosen key.
                        scopeExpanded.value = false
                    }
                },
                enabled = enabled,
            )
        }
    }
}
