/*
 * Renders one wardrobe grouped by position and filters its items. WardrobeContent filters the
 * items once with the current filters, then draws a WardrobeSection for every known position plus
 * any extra position found in the items. Each non-empty section shows its items in a horizontal
 * lazy row. Labels come from the clothing position filter options, and type filtering reuses the
 * outfit picker's matcher. Selection and compare sets only change how cards are marked, and every
 * click goes back to the caller through callbacks. The small classes at the end are function
 * objects: two bind an item to its click or remove callback, and two compute a value per item or
 * index.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.WardrobeClothing
import com.raldano.management.data.model.WardrobeDetail
import com.raldano.management.data.model.listPreviewRawPath
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.ui.screens.clothing.ClothingFilters
import com.raldano.management.ui.screens.clothing.ClothingPositionFilterOptions
import com.raldano.management.ui.screens.outfits.OutfitClothingPickerFilterUtils
import com.raldano.management.util.GoodsMattingDisplayPreference
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.getDisplayName

/** 衣柜中的位置 key，按展示顺序 */
internal val WARDROBE_POSITIONS = listOf("outer", "top", "inner", "bottom", "dress", "shoes", "bags", "accessories")

internal fun wardrobePositionLabel(position: String, isChinese: Boolean): String {
    // The position key is first turned into a type filter. If that type is empty, or no pair's
    // first element equals it, the raw key itself becomes the label.
    val type = ClothingPositionFilterOptions.defaultTypeFilterForOutfitSlot(position)
    return ClothingPositionFilterOptions.wardrobePagePositionPairs(isChinese).firstOrNull { type.isNotEmpty() && it.first == type }?.second ?: position
}

/**
 * field and value count as an active filter only when both are non-blank; a search of only
 * whitespace counts as inactive.
 */
internal fun wardrobePositionHasActiveFilters(filters: ClothingFilters): Boolean =
    filters.search.isNotBlank() ||
        !filters.clothing_type.isNullOrBlank() ||
        !filters.brand.isNullOrBlank() ||
        (!filters.field.isNullOrBlank() && !filters.value.isNullOrBlank())

private fun clothingMatchesFilters(c: Clothing, filters: ClothingFilters): Boolean {
    // The query is trimmed, and an empty query accepts every item. Name, brand, category and type
    // are searched without regard to case, and null ones are skipped.
    val q = filters.search.trim()
    // All three conditions must hold. With a brand filter set, an item whose brand is null is
    // rejected, because the safe call yields null and null == true is false.
    return (q.isEmpty() || listOfNotNull(c.getDisplayName(), c.brand, c.category, c.clothing_type).any { it.contains(q, ignoreCase = true) }) &&
        (filters.clothing_type.isNullOrBlank() || OutfitClothingPickerFilterUtils.matchesTypeFilter(c, filters.clothing_type)) &&
        (filters.brand.isNullOrBlank() || c.brand?.contains(filters.brand.trim(), ignoreCase = true) == true)
}

/**
 * With no active filters the same list instance is returned unfiltered. Otherwise, items for which
 * the closure yields null are dropped as non-matching.
 */
internal fun filterWardrobeItems(items: List<WardrobeClothing>, filters: ClothingFilters): List<WardrobeClothing> =
    if (!wardrobePositionHasActiveFilters(filters)) items
    else items.filter { WardrobeScreenFilterWardrobeItemsCClosure(it)?.let { c -> clothingMatchesFilters(c, filters) } ?: false }

/**
 * Same rule as filterWardrobeItems, but each item is turned into a Clothing through the
 * position-screen closure.
 */
internal fun filterWardrobePositionItems(items: List<WardrobeClothing>, filters: ClothingFilters): List<WardrobeClothing> =
    if (!wardrobePositionHasActiveFilters(filters)) items
    else items.filter { WardrobePositionScreenFilterWardrobePositionItemsCClosure(it)?.let { c -> clothingMatchesFilters(c, filters) } ?: false }

/** 衣柜详情：按位置分组展示 */
@Composable
internal fun WardrobeContent(
    selectedWardrobeId: Int,
    detail: WardrobeDetail,
    filters: ClothingFilters,
    selectedIds: Set<Int>,
    isSelectionMode: Boolean,
    compareIds: Set<Int>,
    isCompareMode: Boolean,
    onItemClick: (Int) -> Unit,
    onRemoveItem: (WardrobeClothing) -> Unit,
    onPositionClick: (String) -> Unit = WardrobeScreenWardrobeContentClosure,
    onAddToPosition: (String) -> Unit = WardrobeScreenWardrobeContentClosure2,
    onLongPress: () -> Unit = WardrobeScreenWardrobeContentClosure3
) {
    // Filtering happens once here; the sections afterwards only split the result by position.
    val items = filterWardrobeItems(detail.clothing_items.orEmpty(), filters)
    val isChinese = LocalLanguageManager.current.isChinese()
    // Known positions come first in fixed order and unknown ones follow in item order, because
    // distinct keeps each first occurrence. For example, items at top, hat, top give the eight
    // known sections and then hat. Known sections are drawn even when they are empty.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        (WARDROBE_POSITIONS + items.map { it.position }).distinct().forEach { position ->
            WardrobeSection(
                title = wardrobePositionLabel(position, isChinese),
                items = items.filter { it.position == position },
                selectedIds = selectedIds,
                isSelectionMode = isSelectionMode,
                isCompareMode = isCompareMode,
                compareIds = compareIds,
                onItemClick = { onItemClick(it.clothing_id) },
                onRemoveItem = onRemoveItem,
                onTitleClick = { onPositionClick(position) },
                onAddClick = { onAddToPosition(position) },
                onLongPress = onLongPress
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun WardrobeSection(
    title: String,
    items: List<WardrobeClothing>,
    selectedIds: Set<Int>,
    isSelectionMode: Boolean,
    isCompareMode: Boolean,
    compareIds: Set<Int>,
    onItemClick: (WardrobeClothing) -> Unit,
    onRemoveItem: (WardrobeClothing) -> Unit,
    onTitleClick: () -> Unit,
    onAddClick: () -> Unit,
    onLongPress: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The count shows the items passed in, which means after filtering. A tap on the title
            // calls onTitleClick and a long press calls onLongPress.
            Text(
                text = "$title (${items.size})",
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.weight(1f).combinedClickable(onClick = onTitleClick, onLongClick = onLongPress)
            )
            // The section title is also the add button's content description.
            IconButton(onClick = onAddClick) { Icon(Icons.Default.Add, contentDescription = title) }
        }
        // An empty section keeps its header and add button but draws no row.
        if (items.isNotEmpty()) {
            // The row content is built by the closure from the items, the marking sets, both modes
            // and the two callbacks.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = WardrobeScreenWardrobeSectionClosure3x1x2(items, selectedIds, isSelectionMode, isCompareMode, compareIds, 0, onItemClick, onRemoveItem)
            )
        }
    }
}

/** 单件服饰卡片：图片、名称，以及选中/移除标记 */
@Composable
internal fun WardrobeClothingItem(
    item: WardrobeClothing,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    isCompareSelected: Boolean,
    isCompareMode: Boolean,
    onItemClick: () -> Unit,
    onRemoveItem: () -> Unit,
    modifier: Modifier = Modifier.width(96.dp)
) {
    val clothing = item.clothing
    // Membership in a set counts only while its mode is on, so leftover selectedIds or compareIds
    // leave no mark once the mode ends.
    val marked = (isSelectionMode && isSelected) || (isCompareMode && isCompareSelected)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (marked) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onItemClick)
    ) {
        Column {
            // The preview path depends on the matting display preference read from the application
            // context; a null clothing gives a null path.
            val raw = clothing?.listPreviewRawPath(GoodsMattingDisplayPreference.isPreferred(LocalContext.current.applicationContext))
            // A null or blank path draws a placeholder in the same 3:4 box, so cards keep an equal
            // height; at the default 96 dp width both are 128 dp tall.
            if (!raw.isNullOrBlank()) {
                CachedAsyncImage(
                    imageUrl = raw,
                    contentDescription = clothing.getDisplayName(),
                    modifier = Modifier.fillMaxWidth().aspectRatio(0.75f),
                    contentScale = ContentScale.Fit
                )
            } else {
                Box(Modifier.fillMaxWidth().aspectRatio(0.75f), contentAlignment = Alignment.Center) {
                    Text("无图", style = MaterialTheme.typography.bodySmall)
                }
            }
            // A missing clothing shows an empty name; a long name is cut to one line with an
            // ellipsis.
            Text(
                text = clothing?.getDisplayName() ?: "",
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp)
            )
            Spacer(Modifier.size(2.dp))
        }
        // The check mark sits at the top right, only on marked cards.
        if (marked) {
            Icon(
                Icons.Default.CheckCircle,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(20.dp)
            )
        }
        // In selection mode every card gets a remove icon at the top left with its own click
        // handler, so tapping it calls onRemoveItem rather than onItemClick.
        if (isSelectionMode) {
            Icon(
                Icons.Default.Close,
                contentDescription = "移出衣柜",
                tint = MaterialTheme.colorScheme.error,
                modifier = Modifier.align(Alignment.TopStart).padding(4.dp).size(20.dp).clickable(onClick = onRemoveItem)
            )
        }
    }
}

/**
 * Binds one item to the click callback so it can be passed where a no-argument action is needed.
 */
internal class WardrobeScreenWardrobeSectionClosure3x1x2x1x1(
    private val onItemClick: (WardrobeClothing) -> Unit,
    private val item: WardrobeClothing
) : () -> Unit {
    override fun invoke() = onItemClick(item)
}

/**
 * Binds one item to the remove callback in the same way.
 */
internal class WardrobeScreenWardrobeSectionClosure3x1x2x1x2(
    private val onRemoveItem: (WardrobeClothing) -> Unit,
    private val item: WardrobeClothing
) : () -> Unit {
    override fun invoke() = onRemoveItem(item)
}

/**
 * Returns null for every item.
 */
internal object WardrobeScreenWardrobeSectionInvokeInlinedItemsDefaultClosure3x1x2x1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

internal class WardrobeScreenWardrobeSectionInvokeInlinedItemsDefaultClosure3x1x2x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Looks up the item at index and passes it to contentType; an index outside items throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
