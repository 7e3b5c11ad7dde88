/*
 * Writes raw waist text into the shared draft map under "waist", unparsed and untrimmed, replacing
 * any earlier entry.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class WaistDraftSetter(
    private val bodyMetricDraft: SnapshotStateMap<String, String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        bodyMetricDraft["waist"] = value
    }
}
