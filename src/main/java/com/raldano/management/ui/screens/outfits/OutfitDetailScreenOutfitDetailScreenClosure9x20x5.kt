package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.material3.ExposedDropdownMenuKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.screens.clothing.ClothingPickerAestheticFilterBlockKt
import com.raldano.management.ui.screens.clothing.ClothingPickerAestheticRow
import com.raldano.management.util.LanguageManager

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Composable body of the replace-slot picker: a loading spinner, or the slot-type, wardrobe,
 * color, style and aesthetic filters above a candidate grid. The lists passed in are already
 * filtered by the caller; this class only shows them and writes user choices back into the given
 * states.
 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5(
    private val typeWardrobeFiltered: List<Clothing>,
    private val languageManager: LanguageManager,
    private val replaceAestheticVisual: MutableState<String?>,
    private val replaceAestheticWarmCool: MutableState<String?>,
    private val replaceAestheticStructure: MutableState<String?>,
    private val replaceAestheticTrend: MutableState<String?>,
    private val uiState: State<OutfitDetailUiState>,
    private val positionOptions: List<Pair<String, String>>,
    private val replaceSlotTypeFilter: MutableState<String?>,
    private val replaceWardrobeFilterId: MutableState<Int?>,
    private val replaceColorFilter: MutableState<String?>,
    private val replaceStyleFilter: MutableState<String?>,
    private val filteredList: List<Clothing>,
    private val isAccessoryMulti: Boolean,
    private val replaceSlotSelectedAccessoryIds: MutableState<Set<Int>>,
    private val replaceSlotSelectedId: MutableState<Int?>,
    private val preferMattingReplaceSlot: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ): Unit {
        // Bits 0b1011 of the changed mask equal 2 only when no parameter is known to have changed;
        // the body is then skipped if the composer allows it, and the previous output stays in
        // place.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1932236430,
                    changed,
                    -1,
                    "com.raldano.management.ui.screens.outfits.OutfitDetailScreen.<anonymous>.<anonymous>.<anonymous> (OutfitDetailScreen.kt:854)",
                )
            }
            // The outer column holds every filter control and the candidate box, stacked from the
            // top and aligned to the start edge.
            val modifier = Modifier.fillMaxWidth()
            composer.startReplaceableGroup(-483455358)
            ComposerKt.sourceInformation(composer, "CC(Column)P(2,3,1)75@3779L61,76@3845L133:Column.kt#2w3rfo")
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh")
            val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
            val constructor1 = ComposeUiNode.Constructor
            val materialized = androidx.compose.ui.layout.modifierMaterializerOf(modifier)
            // Layout nodes need the UI node applier; any other applier is rejected before a node
            // is created.
            if ((composer.applier is Applier<*>).not()) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only on first insertion; on recomposition the existing node is
            // reused, so its measure policy and locals are set again through the updater rather
            // than rebuilt.
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            val updater1 = Updater<ComposeUiNode>(composer)
            updater1.set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater1.set(currentCompositionLocalMap1, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash1 = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is pushed to the node only when it is new or differs from the
            // remembered one, which avoids a node write on every recomposition.
            if (composer.inserting ||
                !(composer.rememberedValue() == currentCompositeKeyHash1)
            ) {
                composer.updateRememberedValue(currentCompositeKeyHash1)
                composer.apply(currentCompositeKeyHash1, setCompositeKeyHash1)
            }
            materialized.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, 276693570, "C77@3893L9:Column.kt#2w3rfo")
            // While clothing for the replacement is still loading, only a centered spinner is
            // shown, and none of the filter menus or their remembered state are composed. Their
            // remembered open flags are therefore created afresh once loading ends.
            if (uiState.value.loadingClothingForReplace) {
                // Each branch uses its own group key, so the spinner branch and the filter branch
                // never share remembered slots.
                composer.startReplaceableGroup(1530578227)
                // The spinner is drawn inside a full-width box with 32 dp of padding, which keeps
                // the panel from collapsing to the spinner's size.
                val padding = Modifier.fillMaxWidth().padding(32.dp)
                val center = Alignment.Center
                composer.startReplaceableGroup(733328855)
                ComposerKt.sourceInformation(composer, "CC(Box)P(2,1,3)69@3214L67,70@3286L130:Box.kt#2w3rfo")
                val boxMeasurePolicy =
                    BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                ComposerKt.sourceInformation(composer, "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh")
                val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                val constructor3 = ComposeUiNode.Constructor
                val materialized3 =
                    androidx.compose.ui.layout.modifierMaterializerOf(padding)
                if ((composer.applier is Applier<*>).not()) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val updater3 = Updater<ComposeUiNode>(composer)
                updater3.set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater3.set(currentCompositionLocalMap3, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash3 = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting ||
                    !(composer.rememberedValue() == currentCompositeKeyHash3)
                ) {
                    composer.updateRememberedValue(currentCompositeKeyHash3)
                    composer.apply(currentCompositeKeyHash3, setCompositeKeyHash3)
                }
                materialized3.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                ComposerKt.sourceInformationMarkerStart(composer, -1253629358, "C71@3331L9:Box.kt#2w3rfo")
                // Trailing mask 31 marks the first five parameters as defaults, so the indicator
                // keeps its standard size, color and stroke.
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                    null,
                    0L,
                    0.0f,
                    0L,
                    0,
                    composer,
                    0,
                    31
                )
                ComposerKt.sourceInformationMarkerEnd(composer)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // Filter branch. The remembered calls below must keep the same order on every
                // pass, since remember matches slots by position inside this group.
                composer.startReplaceableGroup(1530578461)
                val titleSmall: TextStyle =
                    MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).titleSmall
                TextKt.Text__4IGK_g(
                    "部位筛选",
                    null,
                    MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurfaceVariant_0d7_KjU(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    titleSmall,
                    composer,
                    6,
                    0,
                    65530
                )
                SpacerKt.Spacer(Modifier.height(4.dp), composer, 6)

                // Slot type dropdown
                composer.startReplaceableGroup(-492369756)
                ComposerKt.sourceInformation(composer, "CC(remember):Composables.kt#9igjgp")
                // The open flag of the slot-type menu is created once and kept across
                // recompositions; it starts closed.
                var rememberedPositionMenuOpen: Any? = composer.rememberedValue()
                if (rememberedPositionMenuOpen == Composer.Empty) {
                    rememberedPositionMenuOpen = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedPositionMenuOpen)
                }
                composer.endReplaceableGroup()
                val positionMenuOpen = rememberedPositionMenuOpen as MutableState<Boolean>
                val isPositionExpanded = isPositionMenuOpen(positionMenuOpen)
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                // The expand-change callback is rebuilt only when the state object it writes to
                // changes identity, so the menu box gets a stable lambda.
                val positionMenuChanged = composer.changed(positionMenuOpen)
                var positionMenuOpenChange: Any? = composer.rememberedValue()
                if (positionMenuChanged || positionMenuOpenChange == Composer.Empty) {
                    positionMenuOpenChange = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x2x1(positionMenuOpen)
                    composer.updateRememberedValue(positionMenuOpenChange)
                }
                composer.endReplaceableGroup()
                // Expanded comes from the remembered flag, and the callback writes back into that
                // same flag, so opening and closing is driven by this state alone. The chosen
                // option goes into replaceSlotTypeFilter through the content lambda.
                ExposedDropdownMenuKt.ExposedDropdownMenuBox(
                    isPositionExpanded,
                    positionMenuOpenChange as Function1<Boolean, Unit>,
                    null,
                    ComposableLambdaKt.composableLambda(
                        composer,
                        -1024189346,
                        true,
                        OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x3(
                            positionOptions,
                            positionMenuOpen,
                            replaceSlotTypeFilter
                        )
                    ),
                    composer,
                    3072,
                    4
                )
                SpacerKt.Spacer(Modifier.height(8.dp), composer, 6)

                // Wardrobe dropdown
                composer.startReplaceableGroup(-492369756)
                ComposerKt.sourceInformation(composer, "CC(remember):Composables.kt#9igjgp")
                // The wardrobe menu has its own open flag, so opening it has no effect on the
                // slot-type menu.
                var rememberedWardrobeMenuOpen: Any? = composer.rememberedValue()
                if (rememberedWardrobeMenuOpen == Composer.Empty) {
                    rememberedWardrobeMenuOpen = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedWardrobeMenuOpen)
                }
                composer.endReplaceableGroup()
                val wardrobeMenuOpen = rememberedWardrobeMenuOpen as MutableState<Boolean>
                val isWardrobeExpanded = isWardrobeMenuOpen(wardrobeMenuOpen)
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                val wardrobeMenuChanged = composer.changed(wardrobeMenuOpen)
                var replaceWardrobeMenuOpenChange: Any? = composer.rememberedValue()
                if (wardrobeMenuChanged || replaceWardrobeMenuOpenChange == Composer.Empty) {
                    replaceWardrobeMenuOpenChange = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x4x1(wardrobeMenuOpen)
                    composer.updateRememberedValue(replaceWardrobeMenuOpenChange)
                }
                composer.endReplaceableGroup()
                // The wardrobe list is read from uiState inside the content lambda, so a new
                // wardrobe list appears without rebuilding this callback. The selection is stored
                // in replaceWardrobeFilterId.
                ExposedDropdownMenuKt.ExposedDropdownMenuBox(
                    isWardrobeExpanded,
                    replaceWardrobeMenuOpenChange as Function1<Boolean, Unit>,
                    null,
                    ComposableLambdaKt.composableLambda(
                        composer,
                        1191862151,
                        true,
                        OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x5(
                            wardrobeMenuOpen,
                            replaceWardrobeFilterId,
                            uiState
                        )
                    ),
                    composer,
                    3072,
                    4
                )
                SpacerKt.Spacer(Modifier.height(8.dp), composer, 6)

                // Filter options derived from the type/wardrobe-filtered items
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                // The color options are recomputed only when typeWardrobeFiltered changes. The
                // options offered therefore reflect the slot-type and wardrobe filters but not the
                // color or style choice itself.
                val colorOptionsChanged = composer.changed(typeWardrobeFiltered)
                var rememberedColorOptions: Any? = composer.rememberedValue()
                if (colorOptionsChanged || rememberedColorOptions == Composer.Empty) {
                    rememberedColorOptions =
                        OutfitClothingPickerFilterUtils.colorFilterDropdownOptions(typeWardrobeFiltered)
                    composer.updateRememberedValue(rememberedColorOptions)
                }
                composer.endReplaceableGroup()
                val colorOptionsFromWardrobe =
                    rememberedColorOptions as List<Pair<String, String>>
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                // Style options are cached against the same list as the colors, so both refresh
                // together.
                val styleOptionsChanged = composer.changed(typeWardrobeFiltered)
                var rememberedStyleOptions: Any? = composer.rememberedValue()
                if (styleOptionsChanged || rememberedStyleOptions == Composer.Empty) {
                    rememberedStyleOptions =
                        OutfitClothingPickerFilterUtils.styleFilterDropdownOptions(typeWardrobeFiltered)
                    composer.updateRememberedValue(rememberedStyleOptions)
                }
                composer.endReplaceableGroup()
                val styleOptionsFromWardrobe =
                    rememberedStyleOptions as List<Pair<String, String>>
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                // The four aesthetic option lists follow the same rule: each is derived from
                // typeWardrobeFiltered and cached until that list changes.
                val visualOptionsChanged = composer.changed(typeWardrobeFiltered)
                var rememberedVisualOptions: Any? = composer.rememberedValue()
                if (visualOptionsChanged || rememberedVisualOptions == Composer.Empty) {
                    rememberedVisualOptions =
                        OutfitClothingPickerFilterUtils.aestheticVisualOptions(typeWardrobeFiltered)
                    composer.updateRememberedValue(rememberedVisualOptions)
                }
                composer.endReplaceableGroup()
                val visualOptionsFromWardrobe =
                    rememberedVisualOptions as List<Pair<String, String>>
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                val warmCoolOptionsChanged = composer.changed(typeWardrobeFiltered)
                var rememberedWarmCoolOptions: Any? = composer.rememberedValue()
                if (warmCoolOptionsChanged || rememberedWarmCoolOptions == Composer.Empty) {
                    rememberedWarmCoolOptions =
                        OutfitClothingPickerFilterUtils.aestheticWarmCoolOptions(typeWardrobeFiltered)
                    composer.updateRememberedValue(rememberedWarmCoolOptions)
                }
                composer.endReplaceableGroup()
                val warmCoolOptionsFromWardrobe =
                    rememberedWarmCoolOptions as List<Pair<String, String>>
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                val structureOptionsChanged = composer.changed(typeWardrobeFiltered)
                var rememberedStructureOptions: Any? = composer.rememberedValue()
                if (structureOptionsChanged || rememberedStructureOptions == Composer.Empty) {
                    rememberedStructureOptions =
                        OutfitClothingPickerFilterUtils.aestheticStructureOptions(typeWardrobeFiltered)
                    composer.updateRememberedValue(rememberedStructureOptions)
                }
                composer.endReplaceableGroup()
                val structureOptionsFromWardrobe =
                    rememberedStructureOptions as List<Pair<String, String>>
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                val trendOptionsChanged = composer.changed(typeWardrobeFiltered)
                var rememberedTrendOptions: Any? = composer.rememberedValue()
                if (trendOptionsChanged || rememberedTrendOptions == Composer.Empty) {
                    rememberedTrendOptions =
                        OutfitClothingPickerFilterUtils.aestheticTrendOptions(typeWardrobeFiltered)
                    composer.updateRememberedValue(rememberedTrendOptions)
                }
                composer.endReplaceableGroup()
                val trendOptionsFromWardrobe =
                    rememberedTrendOptions as List<Pair<String, String>>

                composer.startReplaceableGroup(-492369756)
                ComposerKt.sourceInformation(composer, "CC(remember):Composables.kt#9igjgp")
                // The color and style menus keep their own open flags. They are remembered before
                // the row is built so that the row content only reads them.
                var rememberedColorMenuOpen: Any? = composer.rememberedValue()
                if (rememberedColorMenuOpen == Composer.Empty) {
                    rememberedColorMenuOpen = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedColorMenuOpen)
                }
                composer.endReplaceableGroup()
                val colorMenuOpen = rememberedColorMenuOpen as MutableState<Boolean>
                composer.startReplaceableGroup(-492369756)
                ComposerKt.sourceInformation(composer, "CC(remember):Composables.kt#9igjgp")
                var rememberedStyleMenuOpen: Any? = composer.rememberedValue()
                if (rememberedStyleMenuOpen == Composer.Empty) {
                    rememberedStyleMenuOpen = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedStyleMenuOpen)
                }
                composer.endReplaceableGroup()
                val styleMenuOpen = rememberedStyleMenuOpen as MutableState<Boolean>

                // Color and style dropdowns side by side
                val rowModifier = Modifier.fillMaxWidth()
                // The two menus share the row with 8 dp between them; each gets weight 1, so each
                // takes half of the remaining width.
                val horizontalArrangement = Arrangement.spacedBy(8.dp)
                composer.startReplaceableGroup(693286680)
                ComposerKt.sourceInformation(composer, "CC(Row)P(2,1,3)76@3779L58,77@3842L130:Row.kt#2w3rfo")
                val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                    horizontalArrangement,
                    Alignment.Top,
                    composer,
                    6
                )
                composer.startReplaceableGroup(-1323940314)
                ComposerKt.sourceInformation(composer, "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh")
                val currentCompositeKeyHash7 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap7 = composer.currentCompositionLocalMap
                val constructor7 = ComposeUiNode.Constructor
                val materialized7 = androidx.compose.ui.layout.modifierMaterializerOf(rowModifier)
                if ((composer.applier is Applier<*>).not()) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor7)
                } else {
                    composer.useNode()
                }
                val updater7 = Updater<ComposeUiNode>(composer)
                updater7.set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater7.set(currentCompositionLocalMap7, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash7 = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting ||
                    !(composer.rememberedValue() == currentCompositeKeyHash7)
                ) {
                    composer.updateRememberedValue(currentCompositeKeyHash7)
                    composer.apply(currentCompositeKeyHash7, setCompositeKeyHash7)
                }
                materialized7.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                ComposerKt.sourceInformationMarkerStart(composer, -326682417, "C78@3887L9:Row.kt#2w3rfo")
                val rowScopeInstance: RowScope = RowScopeInstance
                // The color menu is given the options derived above, and a choice from it is
                // written into replaceColorFilter.
                val isColorExpanded = isColorMenuOpen(colorMenuOpen)
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                val colorMenuChanged = composer.changed(colorMenuOpen)
                var replaceColorMenuOpenChange: Any? = composer.rememberedValue()
                if (colorMenuChanged || replaceColorMenuOpenChange == Composer.Empty) {
                    replaceColorMenuOpenChange = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x1x1(colorMenuOpen)
                    composer.updateRememberedValue(replaceColorMenuOpenChange)
                }
                composer.endReplaceableGroup()
                // Mask 3072 marks the content lambda as stable. The trailing 0 means the weight
                // modifier is passed explicitly, while the other two boxes leave it to its
                // default.
                ExposedDropdownMenuKt.ExposedDropdownMenuBox(
                    isColorExpanded,
                    replaceColorMenuOpenChange as Function1<Boolean, Unit>,
                    with(rowScopeInstance) { Modifier.weight(1.0f) },
                    ComposableLambdaKt.composableLambda(
                        composer,
                        -553473798,
                        true,
                        OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x2(
                            colorMenuOpen,
                            replaceColorFilter,
                            colorOptionsFromWardrobe
                        )
                    ),
                    composer,
                    3072,
                    0
                )
                // The style menu mirrors the color menu and writes into replaceStyleFilter.
                val isStyleExpanded = isStyleMenuOpen(styleMenuOpen)
                composer.startReplaceableGroup(1157296644)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                val styleMenuChanged = composer.changed(styleMenuOpen)
                var replaceStyleMenuOpenChange: Any? = composer.rememberedValue()
                if (styleMenuChanged || replaceStyleMenuOpenChange == Composer.Empty) {
                    replaceStyleMenuOpenChange = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x3x1(styleMenuOpen)
                    composer.updateRememberedValue(replaceStyleMenuOpenChange)
                }
                composer.endReplaceableGroup()
                ExposedDropdownMenuKt.ExposedDropdownMenuBox(
                    isStyleExpanded,
                    replaceStyleMenuOpenChange as Function1<Boolean, Unit>,
                    with(rowScopeInstance) { Modifier.weight(1.0f) },
                    ComposableLambdaKt.composableLambda(
                        composer,
                        1965804643,
                        true,
                        OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x6x4(
                            styleMenuOpen,
                            replaceStyleFilter,
                            styleOptionsFromWardrobe
                        )
                    ),
                    composer,
                    3072,
                    0
                )
                ComposerKt.sourceInformationMarkerEnd(composer)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Aesthetic filter block
                val textFieldColors: TextFieldColors =
                    OutlinedTextFieldDefaults.colors_0hiis_0(
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        null,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        composer,
                        0,
                        0,
                        0,
                        0,
                        3072,
                        Int.MAX_VALUE,
                        4095
                    )
                // A shared dismiss callback with no captured state, so the same instance is passed
                // on every pass.
                val replaceAestheticDismiss: Function0<Unit> =
                    OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x7
                // Four aesthetic axes in a fixed order. Each carries a Chinese and an English
                // label, the currently selected value and the options derived from the current
                // list. Each row's value is read at composition time, so a change to any selection
                // recomposes this block.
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
                // The four selection states are checked together; if any one changes identity, the
                // combined change callback is rebuilt.
                val aestheticStates = arrayOf<Any?>(
                    replaceAestheticVisual,
                    replaceAestheticWarmCool,
                    replaceAestheticStructure,
                    replaceAestheticTrend
                )
                composer.startReplaceableGroup(-568225417)
                ComposerKt.sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                var invalid = false
                // The or is applied to all four without stopping early, so composer.changed runs
                // for every state and each slot stays aligned.
                for (index in 0 until 4) {
                    invalid = invalid or composer.changed(aestheticStates[index])
                }
                var replaceAestheticChange: Any? = composer.rememberedValue()
                if (invalid || replaceAestheticChange == Composer.Empty) {
                    // The callback receives two nullable strings and routes them into one of the
                    // four states captured here.
                    replaceAestheticChange = OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x8x1(
                        replaceAestheticVisual,
                        replaceAestheticWarmCool,
                        replaceAestheticStructure,
                        replaceAestheticTrend
                    )
                    composer.updateRememberedValue(replaceAestheticChange)
                }
                composer.endReplaceableGroup()
                // The last argument marks languageManager as stable and the color, dismiss and
                // rows arguments as already known, which lets the block skip recomposition when
                // nothing changed.
                ClothingPickerAestheticFilterBlockKt.ClothingPickerAestheticFilterBlock(
                    languageManager,
                    textFieldColors,
                    replaceAestheticDismiss,
                    aestheticRows,
                    replaceAestheticChange as Function2<String?, String?, Unit>,
                    composer,
                    LanguageManager.`$stable` or 0x1180
                )
                SpacerKt.Spacer(Modifier.height(12.dp), composer, 6)

                // Candidate list
                val boxModifier = Modifier.heightIn(max = 560.dp)
                composer.startReplaceableGroup(733328855)
                ComposerKt.sourceInformation(composer, "CC(Box)P(2,1,3)69@3214L67,70@3286L130:Box.kt#2w3rfo")
                val box2MeasurePolicy =
                    BoxKt.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                ComposerKt.sourceInformation(composer, "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh")
                val currentCompositeKeyHash10 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap10 = composer.currentCompositionLocalMap
                val constructor10 = ComposeUiNode.Constructor
                val materialized10 = androidx.compose.ui.layout.modifierMaterializerOf(boxModifier)
                if ((composer.applier is Applier<*>).not()) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor10)
                } else {
                    composer.useNode()
                }
                val updater10 = Updater<ComposeUiNode>(composer)
                updater10.set(box2MeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater10.set(currentCompositionLocalMap10, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash10 = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting ||
                    !(composer.rememberedValue() == currentCompositeKeyHash10)
                ) {
                    composer.updateRememberedValue(currentCompositeKeyHash10)
                    composer.apply(currentCompositeKeyHash10, setCompositeKeyHash10)
                }
                materialized10.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                ComposerKt.sourceInformationMarkerStart(composer, -1253629358, "C71@3331L9:Box.kt#2w3rfo")
                val boxScopeInstance: BoxScope = BoxScopeInstance
                // An empty filtered list shows a centered hint asking the user to try other
                // filters instead of an empty grid.
                if (filteredList.isEmpty()) {
                    composer.startReplaceableGroup(1983464049)
                    val bodyMedium: TextStyle =
                        MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodyMedium
                    val onSurfaceVariant =
                        MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurfaceVariant_0d7_KjU()
                    TextKt.Text__4IGK_g(
                        "无匹配服饰，试试其他筛选条件",
                        with(boxScopeInstance) {
                            Modifier.fillMaxWidth().padding(24.dp).align(Alignment.Center)
                        },
                        onSurfaceVariant,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodyMedium,
                        composer,
                        6,
                        0,
                        65528
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1983464654)
                    // A three-column grid with 8 dp between cells in both directions. It scrolls
                    // inside its own 320 dp height, so long lists don't stretch the whole screen.
                    val fixed = GridCells.Fixed(3)
                    val gridModifier = Modifier.fillMaxWidth().height(320.dp)
                    val horizontalSpacing = Arrangement.spacedBy(8.dp)
                    val verticalSpacing = Arrangement.spacedBy(8.dp)
                    LazyGridDslKt.LazyVerticalGrid(
                        fixed,
                        gridModifier,
                        null,
                        null,
                        false,
                        verticalSpacing,
                        horizontalSpacing,
                        null,
                        false,
                        OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x9x1(
                            filteredList,
                            isAccessoryMulti,
                            replaceSlotSelectedAccessoryIds,
                            replaceSlotSelectedId,
                            preferMattingReplaceSlot
                        ),
                        composer,
                        1769520,
                        412
                    )
                    composer.endReplaceableGroup()
                }
                ComposerKt.sourceInformationMarkerEnd(composer)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // These close calls must pair with the start calls of the outer column in reverse
            // order. A missing or extra one would corrupt the composer's group stack.
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // No input changed, so the whole group is skipped and its last output is kept.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Plain read and write helpers for the four menu open flags. They have no side effects beyond
     * setting the state value, which triggers recomposition of readers.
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
