package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.Wardrobe
import kotlin.Triple

// Small helpers that read and write the Compose state values held by the clothing list screen.
private fun <T> MutableState<T>.read(): T = value

/**
 * Every write goes through the state's value setter, so composables that read this state are
 * recomposed with the new value. The read path uses the getter, and reading during composition
 * subscribes the caller to later changes.
 */
private fun <T> MutableState<T>.write(value: T) {
    this.value = value
}

/**
 * Selected and pending ids share the type Set<Int>, so passing one state where the other is
 * expected still compiles. The function name is the only thing that tells them apart.
 */
private fun readSelectedIds(state: MutableState<Set<Int>>) = state.read()

private fun readPendingIds(state: MutableState<Set<Int>>) = state.read()

private fun readSearchActive(state: MutableState<Boolean>) = state.read()

/**
 * The write helpers return Unit. Each dialog, menu or picker flag is cleared only by writing false
 * through its matching helper.
 */
private fun writeSearchActive(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readSearchQuery(state: MutableState<String>) = state.read()

private fun readDeleteDialogOpen(state: MutableState<Boolean>) = state.read()

private fun writeDeleteDialogOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readConfirmOpen(state: MutableState<Boolean>) = state.read()

private fun writeConfirmOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readEditOpen(state: MutableState<Boolean>) = state.read()

private fun writeEditOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readDetailsOpen(state: MutableState<Boolean>) = state.read()

private fun writeDetailsOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readSaveEnabled(state: MutableState<Boolean>) = state.read()

private fun writeSaveEnabled(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readPageIndex(state: MutableState<Int>) = state.read()

private fun writePageIndex(
    state: MutableState<Int>,
    value: Int,
) = state.write(value)

private fun readMenuExpanded(state: MutableState<Boolean>) = state.read()

private fun writeMenuExpanded(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

/**
 * The value is returned exactly as stored, with no copy and no change to the order of its entries.
 */
private fun readTriples(state: MutableState<List<Triple<Int, String, String>>>) = state.read()

private fun readPickerOpen(state: MutableState<Boolean>) = state.read()

private fun writePickerOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readRenameOpen(state: MutableState<Boolean>) = state.read()

private fun writeRenameOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readShareOpen(state: MutableState<Boolean>) = state.read()

private fun writeShareOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readImportOpen(state: MutableState<Boolean>) = state.read()

private fun writeImportOpen(
    state: MutableState<Boolean>,
    value: Boolean,
) = state.write(value)

private fun readTitleText(state: MutableState<String>) = state.read()

private fun readWardrobes(state: MutableState<List<Wardrobe>>) = state.read()

private fun readAddTarget(state: MutableState<AddToWardrobeTarget>) = state.read()
