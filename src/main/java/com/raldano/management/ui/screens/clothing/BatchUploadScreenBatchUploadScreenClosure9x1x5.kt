/*
 * Draws the wardrobe picker's anchor field and dropdown inside an ExposedDropdownMenuBox scope
 * that the caller supplies. The caller owns the shared MutableState flags. wardrobeExpanded
 * decides whether the menu is shown, and every item clears it after acting. showNewWardrobeDialog
 * is only raised here. Each selection hands a BatchUploadWardrobeChoice to the view model, while
 * the field shows only the displayText passed in.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.raldano.management.data.model.Wardrobe

/**
 * Content of the wardrobe picker: a read-only field plus a menu offering no wardrobe,
 * a new wardrobe, the existing wardrobes, seasons and genders.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class BatchUploadScreenBatchUploadScreenClosure9x1x5(
    private val displayText: String,
    private val wardrobeExpanded: MutableState<Boolean>,
    private val showNewWardrobeDialog: MutableState<Boolean>,
    private val viewModel: BatchUploadViewModel,
    private val wardrobes: MutableState<List<Wardrobe>>,
) {

    /**
     * This must be called from ExposedDropdownMenuBox content, because menuAnchor and
     * ExposedDropdownMenu are reached only through its scope.
     */
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // menuAnchor ties the menu's position to this field, so without it the menu has no anchor
        // to open from.
        val textFieldModifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth()
        // The field is read-only, so its text changes only when the caller recomposes with a new
        // displayText.
        OutlinedTextField(
            value = displayText,
            onValueChange = BatchUploadScreenBatchUploadScreenClosure9x1x5x1,
            modifier = textFieldModifier,
            readOnly = true,
            label = { Text(stringResource(com.raldano.management.R.string.batch_wardrobe)) },
            trailingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) },
        )
        // The callback is keyed on the state object, so it is rebuilt only when a different
        // MutableState is passed in and not on every recomposition.
        val onDismiss = remember(wardrobeExpanded) {
            BatchUploadScreenBatchUploadScreenClosure9x1x5x2x1(wardrobeExpanded)
        }
        scope.ExposedDropdownMenu(
            expanded = wardrobeExpanded.value,
            onDismissRequest = onDismiss,
        ) {
            DropdownMenuItem(
                text = {
                    Text(
                        stringResource(com.raldano.management.R.string.batch_wardrobe_none),
                    )
                },
                onClick = {
                    viewModel.updateWardrobeChoice(
                        BatchUploadWardrobeChoice.None,
                    )
                    wardrobeExpanded.value = false
                },
            )
            // This item records no choice. It collapses the menu before raising the dialog flag,
            // so the menu is already closed when the dialog appears.
            DropdownMenuItem(
                text = {
                    Text(
                        stringResource(com.raldano.management.R.string.wardrobe_add_item),
                    )
                },
                onClick = {
                    wardrobeExpanded.value = false
                    showNewWardrobeDialog.value = true
                },
            )
            // There is one item per wardrobe, in list order, and an empty list adds none. The
            // choice carries the id, so wardrobes with the same name still stay distinct.
            wardrobes.value.forEach { wardrobe ->
                DropdownMenuItem(
                    text = { Text(wardrobe.name) },
                    onClick = {
                        viewModel.updateWardrobeChoice(
                            BatchUploadWardrobeChoice.Existing(wardrobe.id),
                        )
                        wardrobeExpanded.value = false
                    },
                )
            }
            // The same literal is both the label shown and the value stored in the choice, so
            // editing one changes both.
            listOf(
                "\u6625\u79cb",
                "\u590f",
                "\u51ac",
            ).forEach { seasonName ->
                DropdownMenuItem(
                    text = { Text(seasonName) },
                    onClick = {
                        viewModel.updateWardrobeChoice(
                            BatchUploadWardrobeChoice.Season(seasonName),
                        )
                        wardrobeExpanded.value = false
                    },
                )
            }
            // Gender entries work like the seasons: the shown string is sent unchanged as
            // BatchUploadWardrobeChoice.Gender.
            listOf(
                "\u5973",
                "\u7537",
                "\u4e2d\u6027",
            ).forEach { gender ->
                DropdownMenuItem(
                    text = { Text(gender) },
                    onClick = {
                        viewModel.updateWardrobeChoice(
                            BatchUploadWardrobeChoice.Gender(gender),
                        )
                        wardrobeExpanded.value = false
                    },
                )
            }
        }
    }
}
