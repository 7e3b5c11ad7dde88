/*
 * Adds the selected clothing items to a chosen wardrobe when called as a plain callback, running
 * the work in the given coroutine scope. The target in addToWardrobeSelectedTarget is first turned
 * into a wardrobe id: an existing id is used as is, and any other target is found or created by
 * name through the view model. Each selected id is then looked up in the current UI state and
 * added one at a time. Afterwards the selection, the target and the dialog flag are cleared, and
 * the code shows either a success toast or a failure dialog together with an error toast.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.util.getDisplayName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 添加到衣柜点击回调 */
internal class ClothingListScreenClothingListScreenClosure10x19(
    private val coroutineScope: CoroutineScope,
    private val addToWardrobeSelectedTarget: MutableState<AddToWardrobeTarget?>,
    private val selectedIds: MutableState<Set<Int>>,
    private val viewModel: ClothingListViewModel,
    private val wardrobes: MutableState<List<Wardrobe>>,
    private val toastMessage: MutableState<String>,
    private val showErrorToast: MutableState<Boolean>,
    private val uiState: State<ClothingListUiState>,
    private val showAddToWardrobeDialog: MutableState<Boolean>,
    private val showSuccessToast: MutableState<Boolean>,
    private val addToWardrobeFailList: MutableState<List<Triple<Int, String, String>>>,
    private val showAddToWardrobeFailDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Nothing is launched unless there is both a target and at least one selected id.
        val target = addToWardrobeSelectedTarget.value ?: return
        if (selectedIds.value.isEmpty()) return
        coroutineScope.launch {
            // Season and Gender targets use their season or gender text as the wardrobe name.
            val wardrobeId: Int? = when (target) {
                is AddToWardrobeTarget.Existing -> target.wardrobeId
                is AddToWardrobeTarget.NewName -> viewModel.getOrCreateWardrobeByName(wardrobes.value, target.name)
                is AddToWardrobeTarget.Season -> viewModel.getOrCreateWardrobeByName(wardrobes.value, target.season)
                is AddToWardrobeTarget.Gender -> viewModel.getOrCreateWardrobeByName(wardrobes.value, target.gender)
            }
            // A null id ends the run before any clothing is touched, so the selection, target and
            // dialog stay as they were.
            if (wardrobeId == null) {
                toastMessage.value = "无法创建或找到衣柜，请重试"
                showErrorToast.value = true
                return@launch
            }
            val failList = mutableListOf<Triple<Int, String, String>>()
            var successCount = 0
            for (clothingId in selectedIds.value) {
                val clothing = uiState.value.clothingList.find { it.id == clothingId }
                // An id that is no longer in the UI state's clothing list is skipped, and it
                // counts as neither a success nor a failure.
                if (clothing != null) {
                    val position = determinePosition(clothing)
                    val (ok, err) = viewModel.addClothingToWardrobe(wardrobeId, clothingId, position)
                    if (ok) successCount++
                    else failList.add(Triple(clothingId, clothing.getDisplayName(), err ?: "未知错误"))
                }
            }
            selectedIds.value = emptySet()
            addToWardrobeSelectedTarget.value = null
            showAddToWardrobeDialog.value = false
            if (failList.isEmpty()) {
                toastMessage.value = "成功添加 $successCount 件服装到衣柜"
                showSuccessToast.value = true
            } else {
                // Each failure keeps the clothing id, its display name and the error text, with a
                // fallback when the error is null. For example, with 5 selected and 2 failing, the
                // toast reports 3 succeeded and 2 failed.
                addToWardrobeFailList.value = failList
                showAddToWardrobeFailDialog.value = true
                toastMessage.value = "添加完成：成功 $successCount 件，失败 ${failList.size} 件"
                showErrorToast.value = true
            }
        }
    }
}
