/*
 * Writes raw text into the shared draft map under "thigh_circumference", unparsed and untrimmed,
 * replacing any earlier entry.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ThighDraftSetter(
    private val bodyMetricDraft: SnapshotStateMap<String, String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        bodyMetricDraft["thigh_circumference"] = value
    }
}
