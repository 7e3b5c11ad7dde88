/*
 * Handles clicks on the edit/save button, which toggles the profile between viewing and editing.
 * Saving merges the body-metric text drafts into the edit copy and sends it to the view model.
 * Entering edit mode first fills the drafts from the loaded profile and opens the basic-info
 * section.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.raldano.management.data.model.UserProfileCreate

internal class EditToggleClick(
    private val viewModel: UserProfileViewModel,
    private val bodyMetricDraft: SnapshotStateMap<String, String>,
    private val editing: MutableState<Boolean>,
    private val editData: MutableState<UserProfileCreate>,
    private val uiState: State<UserProfileUiState>,
    private val basicInfoExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (editing.value) {
            // Draft keys are snake_case, for example "thigh_circumference". A missing key sets
            // that field to null instead of keeping the value in editData.
            viewModel.updateProfile(
                editData.value.copy(
                    height = bodyMetricDraft["height"]?.let { parseProfileMetricString(it) },
                    weight = bodyMetricDraft["weight"]?.let { parseProfileMetricString(it) },
                    bust = bodyMetricDraft["bust"]?.let { parseProfileMetricString(it) },
                    waist = bodyMetricDraft["waist"]?.let { parseProfileMetricString(it) },
                    hips = bodyMetricDraft["hips"]?.let { parseProfileMetricString(it) },
                    thigh_circumference = bodyMetricDraft["thigh_circumference"]?.let { parseProfileMetricString(it) },
                    arm_circumference = bodyMetricDraft["arm_circumference"]?.let { parseProfileMetricString(it) },
                ),
            )
            // Edit mode ends at once, without waiting for the update's result.
            editing.value = false
        } else {
            // If no profile has loaded yet, the draft keeps its previous contents.
            uiState.value.profile?.let { syncProfileToBodyMetricDraft(it, bodyMetricDraft) }
            editing.value = true
            basicInfoExpanded.value = true
        }
    }
}
