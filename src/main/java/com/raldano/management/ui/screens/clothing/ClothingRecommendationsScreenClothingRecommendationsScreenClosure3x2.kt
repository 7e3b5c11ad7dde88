/*
 * Renders the action buttons of a row, choosing which ones to show from selection state and the
 * loaded outfits. With selection mode off and nothing selected, only an icon button is emitted.
 * Otherwise a create button appears while items are selected, followed by a text button. A refresh
 * button appears only when outfits exist, and the fine-recommendation button is always emitted
 * last. Reading each holder's value inside invoke makes the row recompose when that state changes.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.raldano.management.ui.components.ArtisticButton
import com.raldano.management.ui.components.ArtisticButtonSize

/**
 * Implements the composable RowScope lambda as a class. The rowScope argument is never read, so
 * buttons go into whichever row calls it.
 */
internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2(
    private val showCreateOutfitFromSelectionDialog: MutableState<Boolean>,
    private val selectedRecommendationItems: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val clothingId: Int,
    private val onNavigateToFineRecommendations: (Int) -> Unit,
    private val uiState: State<ClothingRecommendationsUiState>,
    private val viewModel: ClothingRecommendationsViewModel
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // 选择模式切换按钮
        if (!isSelectionMode.value && selectedRecommendationItems.value.isEmpty()) {
            IconButton(
                onClick = remember(isSelectionMode) {
                    ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x5x1(isSelectionMode)
                }
            ) {
                Icon(
                    imageVector = Icons.Outlined.CheckCircle,
                    contentDescription = "选择模式"
                )
            }
        } else {
            // 创建搭配按钮（有选中项时显示）
            if (selectedRecommendationItems.value.isNotEmpty()) {
                // Needs at least one selected index; selection mode on with an empty set shows
                // only the text button below.
                Button(
                    onClick = remember(showCreateOutfitFromSelectionDialog) {
                        ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x1x1(showCreateOutfitFromSelectionDialog)
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    ),
                    content = ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x2(selectedRecommendationItems)
                )
            }
            // 清除选择/完成按钮
            TextButton(
                onClick = remember(selectedRecommendationItems, isSelectionMode) {
                    ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x3x1(selectedRecommendationItems, isSelectionMode)
                },
                content = ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x4(selectedRecommendationItems)
            )
        }
        // 刷新按钮
        if (uiState.value.outfits.isNotEmpty()) {
            TextButton(
                onClick = ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x6(viewModel, clothingId)
            ) {
                Text(text = "刷新")
            }
        }
        // 精细推荐按钮
        ArtisticButton(
            onClick = remember(clothingId, onNavigateToFineRecommendations) {
                ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x7x1(clothingId, onNavigateToFineRecommendations)
            },
            text = "精细推荐",
            size = ArtisticButtonSize.Small
        )
    }
}
