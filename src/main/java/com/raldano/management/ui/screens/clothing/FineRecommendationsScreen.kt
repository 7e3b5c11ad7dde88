/*
 * Shows a screen of detailed outfit recommendations for one clothing item, and lets the user save
 * a whole recommended outfit, or a hand-picked set of items, as a new outfit. Data flows one way:
 * the view model's `uiState` (fineLoading, errorMessage, fineOutfits) is collected here and picks
 * which body is drawn. User actions go back through `loadFineRecommendations` and `saveOutfit`.
 * Remembered local state holds which dialog is visible, which outfit is being saved, the four form
 * fields that both dialogs share, and the selected item ids. Each `saveOutfit` call receives a
 * lambda that closes the dialog and resets this state when the view model invokes it.
 */
package com.raldano.management.ui.screens.clothing

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.ui.components.ErrorToast
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.theme.DesignSystem

/**
 * `clothingId` keys both the initial load and the saved scroll position. `onNavigateToDetail`
 * receives the id of a tapped recommendation item.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FineRecommendationsScreen(
    clothingId: Int,
    viewModel: ClothingRecommendationsViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onNavigateToDetail: (Int) -> Unit
) {
    // Collecting the StateFlow as Compose state makes every new uiState emission recompose the
    // whole screen, including both dialogs below.
    val uiState by viewModel.uiState.collectAsState()
    var showSaveOutfitDialog by remember { mutableStateOf(false) }
    // A value of -1 means no outfit is chosen. The whole-outfit dialog is drawn only while this
    // index falls inside `fineOutfits`.
    var selectedOutfitIndex by remember { mutableStateOf(-1) }
    // These four fields back both dialogs. The per-outfit save button clears them before opening
    // its dialog, but the selection dialog opens with whatever they last held.
    var outfitName by remember { mutableStateOf("") }
    var outfitDescription by remember { mutableStateOf("") }
    var outfitSeason by remember { mutableStateOf("") }
    var outfitOccasion by remember { mutableStateOf("") }
    
    // 选择模式状态
    var selectedRecommendationItems by remember { mutableStateOf<Set<Int>>(emptySet()) }
    // Switches what a tap on an item does: toggle its id in the selection set, or navigate to its
    // detail screen.
    var isSelectionMode by remember { mutableStateOf(false) }
    var showCreateOutfitFromSelectionDialog by remember { mutableStateOf(false) }
    // The list state is saved with `LazyListState.Saver` under a key that includes `clothingId`,
    // so the scroll position comes back after a configuration change or process recreation.
    val listState = rememberSaveable(
        saver = LazyListState.Saver,
        key = "fine_recommendations_scroll_$clothingId"
    ) { LazyListState() }
    
    // Keyed on `clothingId`, this effect runs on first composition and again only when the id
    // changes. Ordinary recompositions do not reload.
    LaunchedEffect(clothingId) {
        Log.d("FineRecommendationsScreen", "加载精细推荐，clothingId: $clothingId")
        viewModel.loadFineRecommendations(clothingId)
    }
    
    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text("精细推荐") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                },
                actions = {
                    if (isSelectionMode) {
                        // The button is disabled while nothing is selected, and the `isNotEmpty`
                        // check in `onClick` repeats that guard.
                        TextButton(
                            onClick = {
                                if (selectedRecommendationItems.isNotEmpty()) {
                                    showCreateOutfitFromSelectionDialog = true
                                }
                            },
                            enabled = selectedRecommendationItems.isNotEmpty()
                        ) {
                            // The label carries the selection count; for example, three picked
                            // items show "创建穿搭(3)".
                            Text("创建穿搭(${selectedRecommendationItems.size})")
                        }
                        // Cancelling leaves selection mode and empties the set, so the next
                        // selection session starts with no ids.
                        TextButton(
                            onClick = {
                                isSelectionMode = false
                                selectedRecommendationItems = emptySet()
                            }
                        ) {
                            Text("取消")
                        }
                    } else {
                        // Entering selection mode is disabled while there are no outfits to pick
                        // from.
                        TextButton(
                            onClick = { isSelectionMode = true },
                            enabled = uiState.fineOutfits.isNotEmpty()
                        ) {
                            Text("选择")
                        }
                        // Refresh repeats the same load. Because `hasShownResult` is never reset,
                        // the result snackbar does not appear again afterwards.
                        IconButton(onClick = { viewModel.loadFineRecommendations(clothingId) }) {
                            Icon(Icons.Default.Refresh, contentDescription = "刷新")
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground
                )
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        val snackbarHostState = remember { SnackbarHostState() }
        // Once this flag is set it stays true for the life of this composition, so the result
        // snackbar appears at most once per visit.
        var hasShownResult by remember { mutableStateOf(false) }

        // Announce the result once loading has finished
        LaunchedEffect(uiState.fineLoading, uiState.fineOutfits.size) {
            // The effect restarts whenever the loading flag or the outfit count changes. For
            // example, loading ending with 4 outfits shows "已生成4套精细推荐" once; a later change in the
            // count finds the flag already set and shows nothing.
            if (!uiState.fineLoading && uiState.fineOutfits.isNotEmpty() && !hasShownResult) {
                hasShownResult = true
                snackbarHostState.showSnackbar("已生成${uiState.fineOutfits.size}套精细推荐")
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Branch order matters: loading takes priority over an error, and an error over an
            // empty list. While a reload runs, the spinner shows even if an old `errorMessage` is
            // still set.
            when {
                uiState.fineLoading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            CircularProgressIndicator(
                                color = MaterialTheme.colorScheme.primary
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(
                                text = "正在生成精细推荐...",
                                style = MaterialTheme.typography.bodyLarge,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
                uiState.errorMessage != null -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // The branch condition has just excluded null, but a smart cast does
                            // not apply through the delegated `uiState`, hence the `!!`.
                            Text(
                                text = uiState.errorMessage!!,
                                style = MaterialTheme.typography.bodyLarge,
                                color = MaterialTheme.colorScheme.error
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // Retry reuses the same load call as the refresh action and the
                            // initial effect.
                            Button(
                                onClick = {
                                    viewModel.loadFineRecommendations(clothingId)
                                },
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.primary
                                )
                            ) {
                                Text("重试")
                            }
                        }
                    }
                }
                // Reached only when loading has finished, there is no error, and the list is
                // empty.
                uiState.fineOutfits.isEmpty() -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "精细推荐暂无结果，请添加更多服装",
                            style = MaterialTheme.typography.bodyLarge,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                else -> {
                    // The scroll state is the saveable `listState`, so the position survives
                    // recreation as described where it is declared.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .padding(
                                horizontal = DesignSystem.Page.horizontal,
                                vertical = 8.dp
                            ),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // `itemsIndexed` supplies the position that the save button stores in
                        // `selectedOutfitIndex`. No item key is given, so cards are identified by
                        // position.
                        itemsIndexed(uiState.fineOutfits) { index, outfit ->
                            Card(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp)
                            ) {
                                Column(
                                    modifier = Modifier.padding(16.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    outfit.items.forEach { item ->
                                        val isSelected = item.id in selectedRecommendationItems
                                        Text(
                                            text = item.displayName(),
                                            style = MaterialTheme.typography.bodyLarge,
                                            color = if (isSelected) {
                                                MaterialTheme.colorScheme.primary
                                            } else {
                                                MaterialTheme.colorScheme.onSurface
                                            },
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable {
                                                    if (isSelectionMode) {
                                                        // Assigning a new Set (`-` or `+` builds a copy) is
                                                        // what triggers recomposition; mutating the set in
                                                        // place would not. Example: with {3, 7} selected,
                                                        // tapping item 7 yields {3}, and tapping item 5
                                                        // yields {3, 7, 5}.
                                                        selectedRecommendationItems = if (isSelected) {
                                                            selectedRecommendationItems - item.id
                                                        } else {
                                                            selectedRecommendationItems + item.id
                                                        }
                                                    } else {
                                                        // Outside selection mode, a tap opens the item's
                                                        // detail screen instead of changing the selection.
                                                        onNavigateToDetail(item.id)
                                                    }
                                                }
                                        )
                                    }
                                    // The per-outfit save button is hidden in selection mode, so
                                    // only one save path is offered at a time.
                                    if (!isSelectionMode) {
                                        // The button records which outfit to save and blanks the
                                        // shared form before showing the dialog.
                                        Button(
                                            onClick = {
                                                selectedOutfitIndex = index
                                                outfitName = ""
                                                outfitDescription = ""
                                                outfitSeason = ""
                                                outfitOccasion = ""
                                                showSaveOutfitDialog = true
                                            }
                                        ) {
                                            Text("保存为穿搭")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            
            // The host is placed in the outer Box rather than in Scaffold's snackbar slot, so it
            // floats at the bottom over whichever body is drawn. It is inset only by its own
            // 16.dp.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
            )
        }
    }
    
    // The range check guards against `fineOutfits` shrinking after a reload while the flag is
    // still set. In that case the dialog is simply not drawn.
    if (showSaveOutfitDialog && selectedOutfitIndex >= 0 && selectedOutfitIndex < uiState.fineOutfits.size) {
        // The outfit is read on each recomposition, and `onSave` takes every item id from it.
        val selectedOutfit = uiState.fineOutfits[selectedOutfitIndex]
        // Blank description, season and occasion are sent as null. The name is sent as typed,
        // without the blank check the selection dialog applies.
        SaveOutfitDialog(
            name = outfitName,
            description = outfitDescription,
            season = outfitSeason,
            occasion = outfitOccasion,
            onNameChange = { outfitName = it },
            onDescriptionChange = { outfitDescription = it },
            onSeasonChange = { outfitSeason = it },
            onOccasionChange = { outfitOccasion = it },
            onSave = {
                val itemIds = selectedOutfit.items.map { it.id }
                viewModel.saveOutfit(
                    name = outfitName,
                    description = outfitDescription.takeIf { it.isNotBlank() },
                    clothingIds = itemIds,
                    season = outfitSeason.takeIf { it.isNotBlank() },
                    occasion = outfitOccasion.takeIf { it.isNotBlank() }
                ) {
                    // Only the visibility flag and index are reset here. The form text stays until
                    // the save button next clears it.
                    showSaveOutfitDialog = false
                    selectedOutfitIndex = -1
                }
            },
            onDismiss = {
                showSaveOutfitDialog = false
                selectedOutfitIndex = -1
            }
        )
    }
    
    uiState.saveErrorMessage?.let { ErrorToast(it, viewModel::clearSaveError) }

    // 从选择中创建穿搭的对话框
    if (showCreateOutfitFromSelectionDialog) {
        // Saving proceeds only with a non-blank name and at least one selected item; otherwise
        // tapping save does nothing and the dialog stays open.
        SaveOutfitDialog(
            name = outfitName,
            description = outfitDescription,
            season = outfitSeason,
            occasion = outfitOccasion,
            onNameChange = { outfitName = it },
            onDescriptionChange = { outfitDescription = it },
            onSeasonChange = { outfitSeason = it },
            onOccasionChange = { outfitOccasion = it },
            onSave = {
                if (outfitName.isNotBlank() && selectedRecommendationItems.isNotEmpty()) {
                    // `toList()` keeps the set's iteration order. Because `+` and `-` on a Set
                    // produce insertion-ordered sets, the ids arrive in the order they were
                    // tapped.
                    viewModel.saveOutfit(
                        name = outfitName,
                        description = outfitDescription.takeIf { it.isNotBlank() },
                        clothingIds = selectedRecommendationItems.toList(),
                        season = outfitSeason.takeIf { it.isNotBlank() },
                        occasion = outfitOccasion.takeIf { it.isNotBlank() }
                    ) {
                        // A completed save resets everything: it closes the dialog, leaves
                        // selection mode, and clears the form and the selection. Dismissing only
                        // hides the dialog, so the mode, the selection and any typed text remain.
                        showCreateOutfitFromSelectionDialog = false
                        isSelectionMode = false
                        outfitName = ""
                        outfitDescription = ""
                        outfitSeason = ""
                        outfitOccasion = ""
                        selectedRecommendationItems = emptySet()
                    }
                }
            },
            onDismiss = {
                showCreateOutfitFromSelectionDialog = false
            }
        )
    }
}
