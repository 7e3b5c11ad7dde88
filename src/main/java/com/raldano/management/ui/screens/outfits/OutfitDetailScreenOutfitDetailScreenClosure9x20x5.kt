/*
 * Draws the picker used to replace the clothing in an outfit slot, as a composable function object
 * whose inputs all come from the caller. While uiState reports that clothing is loading, only a
 * centered spinner is shown. Otherwise it lays out, from top to bottom, the slot-type and wardrobe
 * dropdowns, a row with the color and style dropdowns, a block of four aesthetic filter rows, and
 * then either a candidate grid or a no-match message. The dropdown and aesthetic options are built
 * from typeWardrobeFiltered, while the grid shows filteredList, and both lists are computed
 * outside this code. The open flags of the four menus are remembered locally and read through the
 * companion getters, while the filter and selection values are the caller's MutableState objects,
 * passed to the child content.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.screens.clothing.ClothingPickerAestheticFilterBlock
import com.raldano.management.ui.screens.clothing.ClothingPickerAestheticRow
import com.raldano.management.util.LanguageManager

@OptIn(ExperimentalMaterial3Api::class)
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5(
    private val typeWardrobeFiltered: List<Clothing>,
    private val languageManager: LanguageManager,
    private val replaceAestheticVisual: MutableState<String>,
    private val replaceAestheticWarmCool: MutableState<String>,
    private val replaceAestheticStructure: MutableState<String>,
    private val replaceAestheticTrend: MutableState<String>,
    private val uiState: State<OutfitDetailUiState>,
    private val positionOptions: List<Pair<String, String>>,
    private val replaceSlotTypeFilter: MutableState<String>,
    private val replaceWardrobeFilterId: MutableState<Int?>,
    private val replaceColorFilter: MutableState<String>,
    private val replaceStyleFilter: MutableState<String>,
    private val filteredList: List<Clothing>,
    private val isAccessoryMulti: Boolean,
    private val replaceSlotSelectedAccessoryIds: MutableState<Set<Int>>,
    private val replaceSlotSelectedId: MutableState<Int?>,
    private val preferMattingReplaceSlot: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The loading check below chooses between a spinner and the whole filter-and-list section.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Reading uiState.value here subscribes this content to the state, so a change in the
            // loading flag recomposes it. While loading is true, none of the else branch is in
            // composition. The remembered menu flags and option lists below are therefore dropped
            // and, once loading ends, created again with every menu closed.
            if (uiState.value.loadingClothingForReplace) {
                Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                Text(
                    "部位筛选",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(Modifier.height(4.dp))

                // Slot type dropdown
                // The open flag of the slot-type menu is created once and kept across
                // recompositions; it starts closed.
                val positionMenuOpen = remember { mutableStateOf(false) }
                // The key is the remembered flag, which keeps the same object, so the
                // expand-change callback is built once each time this branch enters composition
                // rather than on every recomposition.
                val positionMenuOpenChange = remember(positionMenuOpen) {
                    OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x2x1(positionMenuOpen)
                }
                // The expanded value is read through a companion getter, and Compose still records
                // that read, so toggling the flag recomposes this box.
                ExposedDropdownMenuBox(
                    expanded = isPositionMenuOpen(positionMenuOpen),
                    onExpandedChange = positionMenuOpenChange,
                    content = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x3(
                        positionOptions,
                        positionMenuOpen,
                        replaceSlotTypeFilter
                    )
                )
                Spacer(Modifier.height(8.dp))

                // Wardrobe dropdown
                // The wardrobe menu has its own open flag, so opening it has no effect on the
                // slot-type menu.
                val wardrobeMenuOpen = remember { mutableStateOf(false) }
                val replaceWardrobeMenuOpenChange = remember(wardrobeMenuOpen) {
                    OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x4x1(wardrobeMenuOpen)
                }
                // Besides its open flag and the selected wardrobe id state, the content receives
                // the uiState holder itself rather than its current value.
                ExposedDropdownMenuBox(
                    expanded = isWardrobeMenuOpen(wardrobeMenuOpen),
                    onExpandedChange = replaceWardrobeMenuOpenChange,
                    content = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5(
                        wardrobeMenuOpen,
                        replaceWardrobeFilterId,
                        uiState
                    )
                )
                Spacer(Modifier.height(8.dp))

                // Filter options derived from the type/wardrobe-filtered items
                // The color options are recomputed only when typeWardrobeFiltered changes. The
                // options offered therefore reflect the slot-type and wardrobe filters but not the
                // color or style choice itself.
                val colorOptionsFromWardrobe = remember(typeWardrobeFiltered) {
                    // remember compares its keys with equals, so a new list instance holding equal
                    // items keeps the cached options. Only a change in the list's contents
                    // recomputes the six option lists.
                    OutfitClothingPickerFilterUtils.colorFilterDropdownOptions(typeWardrobeFiltered)
                }
                val styleOptionsFromWardrobe = remember(typeWardrobeFiltered) {
                    OutfitClothingPickerFilterUtils.styleFilterDropdownOptions(typeWardrobeFiltered)
                }
                val visualOptionsFromWardrobe = remember(typeWardrobeFiltered) {
                    OutfitClothingPickerFilterUtils.aestheticVisualOptions(typeWardrobeFiltered)
                }
                val warmCoolOptionsFromWardrobe = remember(typeWardrobeFiltered) {
                    OutfitClothingPickerFilterUtils.aestheticWarmCoolOptions(typeWardrobeFiltered)
                }
                val structureOptionsFromWardrobe = remember(typeWardrobeFiltered) {
                    OutfitClothingPickerFilterUtils.aestheticStructureOptions(typeWardrobeFiltered)
                }
                val trendOptionsFromWardrobe = remember(typeWardrobeFiltered) {
                    OutfitClothingPickerFilterUtils.aestheticTrendOptions(typeWardrobeFiltered)
                }

                // Both flags are created in the column scope and start closed. Each menu has its
                // own flag, so the color and style menus open and close independently.
                val colorMenuOpen = remember { mutableStateOf(false) }
                val styleMenuOpen = remember { mutableStateOf(false) }

                // Color and style dropdowns side by side
                // The two menus share the row with 8 dp between them; each gets weight 1, so each
                // takes half of the remaining width.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val replaceColorMenuOpenChange = remember(colorMenuOpen) {
                        OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x1x1(colorMenuOpen)
                    }
                    // For example, in a 360 dp wide row each of the two boxes gets (360 − 8) / 2 =
                    // 176 dp.
                    ExposedDropdownMenuBox(
                        expanded = isColorMenuOpen(colorMenuOpen),
                        onExpandedChange = replaceColorMenuOpenChange,
                        modifier = Modifier.weight(1.0f),
                        content = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2(
                            colorMenuOpen,
                            replaceColorFilter,
                            colorOptionsFromWardrobe
                        )
                    )
                    // Built the same way as the color callback but keyed on the style flag, so
                    // this callback instance also survives recompositions.
                    val replaceStyleMenuOpenChange = remember(styleMenuOpen) {
                        OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x3x1(styleMenuOpen)
                    }
                    ExposedDropdownMenuBox(
                        expanded = isStyleMenuOpen(styleMenuOpen),
                        onExpandedChange = replaceStyleMenuOpenChange,
                        modifier = Modifier.weight(1.0f),
                        content = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4(
                            styleMenuOpen,
                            replaceStyleFilter,
                            styleOptionsFromWardrobe
                        )
                    )
                }

                // Aesthetic filter block
                val textFieldColors: TextFieldColors = OutlinedTextFieldDefaults.colors()
                // Taken as a value with no arguments, so unlike the other callbacks it receives
                // nothing from the filter states held here.
                val replaceAestheticDismiss: () -> Unit =
                    OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x7
                // The rows are rebuilt on every recomposition and read each aesthetic state's
                // value here, so changing any of the four choices recomposes this content with the
                // new current value. The rows appear in the order visual, warm/cool, structure,
                // trend, which is the same order in which the four states are passed to the change
                // callback below.
                val aestheticRows =
                    listOf(
                        ClothingPickerAestheticRow(
                            "简 / 繁",
                            "Minimal / Maximal",
                            replaceAestheticVisual.value,
                            visualOptionsFromWardrobe
                        ),
                        ClothingPickerAestheticRow(
                            "冷 / 暖",
                            "Cool / Warm",
                            replaceAestheticWarmCool.value,
                            warmCoolOptionsFromWardrobe
                        ),
                        ClothingPickerAestheticRow(
                            "刚 / 柔",
                            "Rigid / Soft",
                            replaceAestheticStructure.value,
                            structureOptionsFromWardrobe
                        ),
                        ClothingPickerAestheticRow(
                            "流行 / 经典",
                            "Trendy / Classic",
                            replaceAestheticTrend.value,
                            trendOptionsFromWardrobe
                        )
                    )
                // The keys are the four state holders themselves, not their values, so a changed
                // choice keeps the same callback. A new callback is built only when different
                // holders are passed in.
                val replaceAestheticChange = remember(
                    replaceAestheticVisual,
                    replaceAestheticWarmCool,
                    replaceAestheticStructure,
                    replaceAestheticTrend
                ) {
                    // The callback receives the row index and the picked value and routes it into
                    // one of the four states captured here.
                    OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x8x1(
                        replaceAestheticVisual,
                        replaceAestheticWarmCool,
                        replaceAestheticStructure,
                        replaceAestheticTrend
                    )
                }
                // The block receives the language manager together with rows that carry both a
                // Chinese and an English label, plus the theme's default outlined text-field
                // colors.
                ClothingPickerAestheticFilterBlock(
                    languageManager,
                    textFieldColors,
                    replaceAestheticDismiss,
                    aestheticRows,
                    replaceAestheticChange
                )
                Spacer(Modifier.height(12.dp))

                // Candidate list
                Box(modifier = Modifier.heightIn(max = 560.dp)) {
                    // The surrounding box allows up to 560 dp. It holds either the message, sized
                    // by its text plus 24 dp of padding on every side, or the grid, which is fixed
                    // at 320 dp, so in the grid case the box is 320 dp tall.
                    if (filteredList.isEmpty()) {
                        Text(
                            "无匹配服饰，试试其他筛选条件",
                            modifier = Modifier.fillMaxWidth().padding(24.dp).align(Alignment.Center),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    } else {
                        // Three fixed columns with two 8 dp gaps split the width W as (W − 16) /
                        // 3. At W = 344 dp each cell is about 109 dp wide, and 10 items fill four
                        // rows (3 + 3 + 3 + 1). The fixed 320 dp height gives the lazy grid a
                        // bounded height, so rows past that height scroll inside the grid.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier.fillMaxWidth().height(320.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            content = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x9x1(
                                filteredList,
                                isAccessoryMulti,
                                replaceSlotSelectedAccessoryIds,
                                replaceSlotSelectedId,
                                preferMattingReplaceSlot
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * The is-getters supply the expanded value of the four menus. Each getter or setter only reads
     * or writes the value of the flag it is given, so the menu it is meant for is marked by its
     * name alone.
     */
    internal companion object {
        internal fun isPositionMenuOpen(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        internal fun setPositionMenuOpen(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        internal fun isWardrobeMenuOpen(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        internal fun setWardrobeMenuOpen(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        internal fun isColorMenuOpen(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        internal fun setColorMenuOpen(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        internal fun isStyleMenuOpen(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        internal fun setStyleMenuOpen(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
