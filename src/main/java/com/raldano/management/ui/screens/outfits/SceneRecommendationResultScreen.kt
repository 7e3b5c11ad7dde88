/*
 * Shows the recommendations that the view model loads from its cache, lets the user request a new
 * batch and saves a chosen outfit as a stored outfit. Six remembered state holders are shared
 * between the list's save buttons, which fill them, and SaveOutfitDialog, which edits and submits
 * them. The dialog appears only while the flag is set and the selected index resolves to an outfit
 * in the current display list. Refresh errors are shown as a toast and then cleared in the view
 * model.
 */
package com.raldano.management.ui.screens.outfits

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.screens.clothing.SaveOutfitDialog
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LocalLanguageManager

/** 场景推荐结果：展示缓存中的推荐，可换一批，可把某一套保存为搭配。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SceneRecommendationResultScreen(
    onNavigateBack: () -> Unit,
    onNavigateToClothingDetail: (Int) -> Unit,
    viewModel: SceneRecommendationResultViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val languageManager = LocalLanguageManager.current
    // -1 means that no outfit is selected, and getOrNull(-1) returns null, so the dialog cannot
    // open for it.
    val selectedOutfitIndex = remember { mutableStateOf(-1) }
    val outfitName = remember { mutableStateOf("") }
    val outfitDescription = remember { mutableStateOf("") }
    val outfitSeason = remember { mutableStateOf("") }
    val outfitOccasion = remember { mutableStateOf("") }
    val showSaveOutfitDialog = remember { mutableStateOf(false) }

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.setDisplayFromCache() }
    // The effect is keyed on the error value. Clearing it to null restarts the effect with nothing
    // to show, so the same message arriving again later still produces a toast.
    LaunchedEffect(uiState.value.refreshError) {
        uiState.value.refreshError?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.clearRefreshError()
        }
    }

    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text("推荐结果", style = DesignSystem.Text.screenTitle) },
                navigationIcon = SceneRecommendationScreenSceneRecommendationScreenClosure4x1(onNavigateBack, 0),
                actions = {
                    TextButton(onClick = { viewModel.refreshBatch() }, enabled = !uiState.value.refreshLoading) {
                        // While a refresh runs, the button is disabled and shows an 18dp spinner
                        // in place of its label.
                        if (uiState.value.refreshLoading) CircularProgressIndicator(Modifier.size(18.dp)) else Text("换一批")
                    }
                }
            )
        }
    ) { padding ->
        if (uiState.value.displayList.isEmpty()) {
            Text("暂无推荐结果", Modifier.padding(padding).padding(24.dp))
        }
        // The list content is built from a function object that receives every dialog state
        // holder, so each card's save button can fill them and open the dialog.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = DesignSystem.Page.horizontal),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = SceneRecommendationScreenSceneRecommendationResultScreenClosure3x2x2(
                uiState, onNavigateToClothingDetail, 0, languageManager, selectedOutfitIndex, outfitName,
                outfitDescription, outfitSeason, outfitOccasion, showSaveOutfitDialog
            )
        )
    }

    // This is recomputed only when the index or the flag changes. A change to displayList alone
    // keeps the outfit found earlier.
    val outfit = remember(selectedOutfitIndex.value, showSaveOutfitDialog.value) {
        uiState.value.displayList.getOrNull(selectedOutfitIndex.value)
    }
    // Both conditions must hold: with the flag raised but no outfit at the index, nothing is
    // shown.
    if (showSaveOutfitDialog.value && outfit != null) {
        // The same dismiss object closes the dialog both when the user cancels and inside the save
        // callback.
        val dismiss = SceneRecommendationScreenSceneRecommendationResultScreenClosure8x4(showSaveOutfitDialog, selectedOutfitIndex)
        // Blank description, season and occasion values are sent as null, the name is sent as
        // typed, and the item ids come from the selected outfit's safeItems.
        SaveOutfitDialog(
            name = outfitName.value,
            description = outfitDescription.value,
            season = outfitSeason.value,
            occasion = outfitOccasion.value,
            onNameChange = { outfitName.value = it },
            onDescriptionChange = { outfitDescription.value = it },
            onSeasonChange = { outfitSeason.value = it },
            onOccasionChange = { outfitOccasion.value = it },
            onSave = {
                viewModel.saveOutfit(
                    outfitName.value,
                    outfitDescription.value.ifBlank { null },
                    outfit.safeItems.map { it.id },
                    outfitSeason.value.ifBlank { null },
                    outfitOccasion.value.ifBlank { null }
                ) {
                    // The trailing lambda shows a confirmation and closes the dialog. When it is
                    // called is decided by the view model's saveOutfit.
                    Toast.makeText(context, "搭配已保存", Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            },
            onDismiss = dismiss
        )
    }
}
