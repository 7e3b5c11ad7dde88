/*
 * Writes raw text into the shared draft map under "arm_circumference", unparsed and untrimmed,
 * replacing any earlier entry.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ArmDraftSetter(
    private val bodyMetricDraft: SnapshotStateMap<String, String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        bodyMetricDraft["arm_circumference"] = value
    }
}
