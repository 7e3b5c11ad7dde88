/*
 * Writes raw height text into the shared draft map under "height", unparsed and untrimmed,
 * replacing any earlier entry.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class HeightDraftSetter(
    private val bodyMetricDraft: SnapshotStateMap<String, String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        bodyMetricDraft["height"] = value
    }
}
