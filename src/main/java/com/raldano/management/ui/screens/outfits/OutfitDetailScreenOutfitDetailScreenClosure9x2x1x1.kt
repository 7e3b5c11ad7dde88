/*
 * Lays out a three-by-three outfit grid in three weighted rows, with a column width taken from the
 * surrounding box. The invoke method reads most slot contents from the shared grid display and the
 * bottom row from the separate dress, shoes and bags values. Each cell gets a tap handler object
 * built from the same edit-mode state, replace-dialog state and navigation callback. Reading
 * isEditMode.value during composition ties every cell's edit flag to that state, so toggling it
 * recomposes the grid.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.theme.DesignSystem

/**
 * Implements a composable function type over BoxWithConstraintsScope, so an instance can stand in
 * for a box's content lambda and sees the box's measured constraints.
 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1(
  private val gridDisplay: OutfitClothingPickerFilterUtils.NineGridDisplay,
  private val preferMattingThumbnailsOD: Boolean,
  private val showReplaceSlotDialog: MutableState<String?>,
  private val onNavigateToClothingDetail: (Int) -> Unit,
  // Change flags of the enclosing composable
  dirty: Int,
  private val isEditMode: MutableState<Boolean>,
  private val dress: Clothing?,
  private val shoes: Clothing?,
  private val bags: Clothing?,
) : @Composable (BoxWithConstraintsScope) -> Unit {
  @Composable
  override fun invoke(boxScope: BoxWithConstraintsScope) {
    // Dividing the box's max width by three gives every cell the same fixed width; a 300dp wide
    // box yields 100dp per cell.
    val cellWidth = boxScope.maxWidth / 3
    // Clipping the whole column to the medium corner radius rounds only the outer grid corners,
    // and cell content is drawn inside that outline.
    val gridMod: Modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(DesignSystem.CornerRadius.medium))
    Column(
      modifier = gridMod,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Relative heights of the three grid rows
      val rowWeights = listOf(8.0f, 10.0f, 5.0f)
      // With weights 8, 10 and 5 out of 23, a 460dp tall grid gives rows of 160dp, 200dp and
      // 100dp; this row takes the first share.
      Row(
        modifier = Modifier.fillMaxWidth().weight(rowWeights[0]),
        verticalAlignment = Alignment.Top,
      ) {
        // The first two cells read cells index 0 and 1, and their tap handlers are created anew on
        // every recomposition rather than remembered.
        OutfitDetailGridCell(
          Modifier.width(cellWidth).fillMaxHeight(),
          gridDisplay.cells[0],
          "外套",
          isEditMode.value,
          preferMattingThumbnailsOD,
          OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x1x1(gridDisplay, isEditMode, showReplaceSlotDialog, onNavigateToClothingDetail),
        )
        OutfitDetailGridCell(
          Modifier.width(cellWidth).fillMaxHeight(),
          gridDisplay.cells[1],
          "上装",
          isEditMode.value,
          preferMattingThumbnailsOD,
          OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x1x2(gridDisplay, isEditMode, showReplaceSlotDialog, onNavigateToClothingDetail),
        )
        // The third column shows accessoriesStack instead of cells index 2, and gets the
        // navigation callback directly next to a handler that only holds the replace-dialog state.
        OutfitDetailGridStackCell(
          Modifier.width(cellWidth).fillMaxHeight(),
          gridDisplay.accessoriesStack,
          "配饰",
          isEditMode.value,
          preferMattingThumbnailsOD,
          remember(showReplaceSlotDialog) {
            // Remembered against showReplaceSlotDialog alone, so the same handler instance
            // survives recompositions until that state object changes.
            OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x1x3x1(showReplaceSlotDialog)
          },
          onNavigateToClothingDetail,
        )
      }
      Row(
        modifier = Modifier.fillMaxWidth().weight(rowWeights[1]),
        verticalAlignment = Alignment.Top,
      ) {
        OutfitDetailGridCell(
          Modifier.width(cellWidth).fillMaxHeight(),
          gridDisplay.cells[3],
          "连衣裙",
          isEditMode.value,
          preferMattingThumbnailsOD,
          OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x2x1(gridDisplay, isEditMode, showReplaceSlotDialog, onNavigateToClothingDetail),
        )
        OutfitDetailGridCell(
          Modifier.width(cellWidth).fillMaxHeight(),
          gridDisplay.cells[4],
          "下装",
          isEditMode.value,
          preferMattingThumbnailsOD,
          OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x2x2(gridDisplay, isEditMode, showReplaceSlotDialog, onNavigateToClothingDetail),
        )
        // As in the top row, the right column is a stack, here innerStack, used in place of cells
        // index 5.
        OutfitDetailGridStackCell(
          Modifier.width(cellWidth).fillMaxHeight(),
          gridDisplay.innerStack,
          "内搭",
          isEditMode.value,
          preferMattingThumbnailsOD,
          remember(showReplaceSlotDialog) {
            OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x2x3x1(showReplaceSlotDialog)
          },
          onNavigateToClothingDetail,
        )
      }
      Row(
        modifier = Modifier.fillMaxWidth().weight(rowWeights[2]),
        verticalAlignment = Alignment.Top,
      ) {
        // With a dress the shoes take the first cell, otherwise the second one
        OutfitDetailGridCell(
          Modifier.width(cellWidth).fillMaxHeight(),
          if (dress != null) shoes else null,
          if (dress != null) "鞋子" else null,
          isEditMode.value,
          preferMattingThumbnailsOD,
          remember(isEditMode, dress, showReplaceSlotDialog, shoes, onNavigateToClothingDetail) {
            // Keys cover every value the handler captures, so changing dress or shoes yields a new
            // handler that matches the new placement.
            OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x3x1x1(dress, shoes, isEditMode, showReplaceSlotDialog, onNavigateToClothingDetail)
          },
        )
        // Mirror of the first cell: it holds shoes only when dress is null, so exactly one of the
        // two cells shows the shoes item and label while the other gets null for both.
        OutfitDetailGridCell(
          Modifier.width(cellWidth).fillMaxHeight(),
          if (dress != null) null else shoes,
          if (dress != null) null else "鞋子",
          isEditMode.value,
          preferMattingThumbnailsOD,
          remember(isEditMode, dress, showReplaceSlotDialog, shoes, onNavigateToClothingDetail) {
            OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x3x2x1(dress, shoes, isEditMode, showReplaceSlotDialog, onNavigateToClothingDetail)
          },
        )
        OutfitDetailGridCell(
          Modifier.width(cellWidth).fillMaxHeight(),
          bags,
          "包包",
          isEditMode.value,
          preferMattingThumbnailsOD,
          remember(isEditMode, showReplaceSlotDialog, bags, onNavigateToClothingDetail) {
            // The bags cell does not depend on dress, so its handler is rebuilt only when bags,
            // either state or the callback changes.
            OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x3x3x1(bags, isEditMode, showReplaceSlotDialog, onNavigateToClothingDetail)
          },
        )
      }
    }
  }
}
