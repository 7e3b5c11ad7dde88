/*
 * Sorts clothing records into wardrobe positions by matching substrings in clothing_type and
 * category, filters the picker list by type, colour, style, wardrobe and aesthetic criteria, and
 * lays saved outfit items out in a nine-cell grid. wardrobePositionForNineGrid is the shared
 * classifier: groupOutfitClothingByPosition and buildNineGridDisplay both bucket items by its
 * result, and both it and the type filter reuse the three layer helpers. The dropdown option
 * builders collect distinct values from a clothing list and return them sorted. The object keeps
 * no fields of its own.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.OutfitClothing
import com.raldano.management.data.model.styleTagsForPickerFilter
import com.raldano.management.ui.screens.clothing.AestheticFilterUtils

/**
 * 穿搭服饰「选择」弹窗的筛选逻辑与衣橱九宫格位置映射。
 */
object OutfitClothingPickerFilterUtils {

    /**
     * Only an exact trimmed "outer" in any case, or exactly "上装（外套）", counts as the outer layer,
     * and category is ignored. For example, " OUTER " gives true but "上装（外套）长款" gives false.
     */
    fun pickerIsOuterTopwearLayer(clothingType: String?, @Suppress("UNUSED_PARAMETER") category: String?): Boolean {
        val ct = (clothingType ?: "").trim()
        if (ct.equals("outer", ignoreCase = true)) {
            return true
        }
        return ct == "上装（外套）"
    }

    /**
     * Any type containing 上装 qualifies, so "上装（外套）" is topwear as well as outer. Lowercasing
     * leaves the Chinese text unchanged.
     */
    fun pickerIsTopwearType(clothingType: String?): Boolean {
        val t = (clothingType ?: "").lowercase()
        return t.contains("上装")
    }

    /** 内搭层语义 */
    fun pickerIsInnerLayer(clothingType: String?, category: String?): Boolean {
        val typeStr = (clothingType ?: "").trim()
        if (typeStr == "内搭") return true
        val t = typeStr.lowercase()
        // The lowercased type and the raw category are joined, so a keyword found in either field
        // marks the item as inner. "inner" must be the whole type to count.
        val hay = "$t ${category.orEmpty()}"
        if (t == "inner") return true
        return listOf(
            "打底", "内搭", "背心", "吊带", "抹胸", "秋衣", "保暖内衣"
        ).any { hay.contains(it) } ||
            listOf(
                "打底裤", "秋裤", "安全裤", "美体裤", "内搭裤", "衬裤", "线裤", "光腿神器",
                "鲨鱼裤", "防走光", "打底袜", "连裤袜"
            ).any { hay.contains(it) }
    }

    /**
     * A blank filter, or a label not listed in the when, accepts every item. For example, type
     * "上装（外套）" is both topwear and outer, so it passes "上装（普通、外套）" and "上装（外套）" but not "上装（普通）".
     */
    fun matchesTypeFilter(c: Clothing, typeFilter: String): Boolean {
        if (typeFilter.isBlank()) return true
        val ct = c.clothing_type ?: ""
        val cat = c.category ?: ""
        val t = ct.lowercase()
        val ca = cat.lowercase()
        val bagLike = t.contains("包") || ca.contains("包")
        val shoeLike = t.contains("鞋") || ca.contains("鞋") || ca.contains("靴")
        val dressLike = t.contains("连衣裙") || t.contains("连体裤") || ca.contains("连衣裙") || ca.contains("连体裤")
        // 下装 is checked in the type but 裤 and 裙 only in the category, so a 连衣裙 category also sets
        // bottomLike. That is why the bottom filter also requires !dressLike.
        val bottomLike = t.contains("下装") || ca.contains("裤") || ca.contains("裙")
        val topwear = pickerIsTopwearType(c.clothing_type)
        val outerLayer = pickerIsOuterTopwearLayer(c.clothing_type, c.category)
        val innerLayer = pickerIsInnerLayer(c.clothing_type, c.category)
        // 配饰 and 其他 share this rule: anything that is not topwear, bottom, dress, shoe, bag or
        // inner layer.
        val accessoryRule = !topwear && !bottomLike && !dressLike && !shoeLike && !bagLike && !innerLayer

        return when (typeFilter) {
            "上装（普通、外套）" -> topwear || outerLayer
            "上装（普通）" -> topwear && !outerLayer && !innerLayer
            "上装（外套）" -> outerLayer
            "内搭" -> innerLayer && !outerLayer
            "下装（裙子、裤子）" -> bottomLike && !innerLayer && !dressLike
            "连衣裙;连体裤" -> dressLike
            "包包" -> bagLike
            "鞋" -> shoeLike
            "配饰" -> accessoryRule
            "其他" -> accessoryRule
            else -> true
        }
    }

    /**
     * This is a case-insensitive substring test over the three colour fields plus the category,
     * with null fields dropped. For example, the needle "红" matches main_color "红色系-酒红".
     */
    fun matchesColorFilter(c: Clothing, q: String): Boolean {
        val needle = q.trim().lowercase()
        if (needle.isEmpty()) return true
        val hay = listOfNotNull(c.main_color, c.secondary_color, c.accent_color, c.category)
            .joinToString(" ")
            .lowercase()
        return needle in hay
    }

    fun matchesStyleFilter(c: Clothing, q: String): Boolean {
        val needle = q.trim().lowercase()
        if (needle.isEmpty()) return true
        // Uses the same substring test as the colour filter, applied to the joined style tag text.
        val hay = c.styleTagsForPickerFilter().lowercase()
        return needle in hay
    }

    fun matchesWardrobeFilter(c: Clothing, allowedIds: Set<Int>?): Boolean {
        // A null set means no wardrobe restriction. An empty set rejects every item.
        if (allowedIds == null) return true
        return c.id in allowedIds
    }

    /**
     * Passes all four aesthetic criteria unchanged to AestheticFilterUtils, as do the four option
     * builders below.
     */
    fun matchesAllAestheticFilters(
        c: Clothing,
        visual: String,
        warmCool: String,
        structure: String,
        trend: String
    ): Boolean = AestheticFilterUtils.matchesAllAestheticFilters(c, visual, warmCool, structure, trend)

    fun aestheticVisualOptions(clothingList: List<Clothing>) = AestheticFilterUtils.visualDropdownOptions(clothingList)
    fun aestheticWarmCoolOptions(clothingList: List<Clothing>) = AestheticFilterUtils.warmCoolDropdownOptions(clothingList)
    fun aestheticStructureOptions(clothingList: List<Clothing>) = AestheticFilterUtils.structureDropdownOptions(clothingList)
    fun aestheticTrendOptions(clothingList: List<Clothing>) = AestheticFilterUtils.trendDropdownOptions(clothingList)

    /** 九宫格位置（English position key） */
    fun wardrobePositionForNineGrid(clothing: Clothing?): String {
        // A missing clothing record goes into the accessories bucket.
        if (clothing == null) return "accessories"
        val rawType = clothing.clothing_type ?: ""
        val rawCategory = clothing.category ?: ""
        val type = rawType.lowercase()
        val cat = rawCategory.lowercase()
        // Branch order decides overlaps. A 连衣裙 category contains 裙 but is caught as dress first.
        // Inner keywords such as 打底裤 are tested before the bottom check sees 裤. Outer is tested
        // before top because "上装（外套）" also contains 上装.
        return when {
            type.contains("连衣裙") || type.contains("连体裤") ||
                cat.contains("连衣裙") || cat.contains("连体裤") -> "dress"
            pickerIsInnerLayer(clothing.clothing_type, clothing.category) -> "inner"
            type.contains("下装") || cat.contains("裤") || cat.contains("裙") -> "bottom"
            rawType.equals("outer", ignoreCase = true) -> "outer"
            pickerIsOuterTopwearLayer(clothing.clothing_type, clothing.category) -> "outer"
            rawType.equals("top", ignoreCase = true) -> "top"
            pickerIsTopwearType(clothing.clothing_type) -> "top"
            type.contains("鞋") || cat.contains("鞋") ||
                type.contains("靴") || cat.contains("靴") ||
                type.contains("boot") || cat.contains("boot") -> "shoes"
            type.contains("包") || cat.contains("包") -> "bags"
            // This keyword branch and the else branch both return accessories, so any unmatched
            // item ends up there.
            listOf(
                "帽子", "帽", "围巾", "手套", "腰带", "首饰", "项链", "耳环", "手链", "戒指", "配饰", "饰品", "装饰"
            ).any { rawCategory.contains(it) } -> "accessories"
            else -> "accessories"
        }
    }

    /**
     * 穿搭服饰显示：已保存的衣物按九宫格位置分桶。
     */
    fun groupOutfitClothingByPosition(items: List<OutfitClothing>): Map<String, List<Clothing?>> {
        // All eight keys are seeded up front, so callers always see every position, possibly with
        // an empty list, and map[pos] below is never null.
        val map = mutableMapOf<String, MutableList<Clothing?>>(
            "outer" to mutableListOf(),
            "top" to mutableListOf(),
            "inner" to mutableListOf(),
            "bottom" to mutableListOf(),
            "dress" to mutableListOf(),
            "accessories" to mutableListOf(),
            "shoes" to mutableListOf(),
            "bags" to mutableListOf()
        )
        items.sortedWith(OutfitClothingPickerFilterUtilsGroupOutfitClothingByPositionInlinedSortedByClosure()).forEach { oc: OutfitClothing ->
            val c = oc.clothing
            val pos = wardrobePositionForNineGrid(c)
            // A null clothing is added as a null entry in the accessories list, because the
            // classifier maps null there.
            map[pos]?.add(c)
        }
        return map
    }

    // --- 筛选下拉选项 ---

    /** 主色家族 */
    private fun extractColorFamily(colorValue: String): String {
        val cv = colorValue.trim()
        val neutral = "中性色系（黑白灰）"
        // Only the part before the first "-" is kept, and both neutral spellings collapse into one
        // label. For example, "红色系-酒红" gives "红色系", while "中性色系-黑" and "中性色系" both give
        // "中性色系（黑白灰）".
        return if (cv.contains("-")) {
            val f = cv.split("-", limit = 2)[0].trim()
            if (f != "中性色系" && f != neutral) f else neutral
        } else {
            if (cv == "中性色系" || cv == neutral) neutral else cv
        }
    }

    fun colorFilterDropdownOptions(clothingList: List<Clothing>): List<String> {
        val set = mutableSetOf<String>()
        // main_color may hold several colours separated by ";". Each non-blank part becomes one
        // family, the set removes duplicates, and the result uses natural String order.
        clothingList.forEach { item ->
            item.main_color?.split(";")?.forEach { c ->
                val t = c.trim()
                if (t.isNotBlank()) set.add(extractColorFamily(t))
            }
        }
        return set.sorted()
    }

    /** 风格标签下拉选项 */
    fun styleFilterDropdownOptions(clothingList: List<Clothing>): List<String> {
        val set = mutableSetOf<String>()
        // Style tags are split on ";", trimmed, and blanks are dropped before deduplication.
        clothingList.forEach { item ->
            item.styleTagsForPickerFilter().split(";").map { it.trim() }.filter { it.isNotBlank() }.forEach { set.add(it) }
        }
        return set.sorted()
    }

    /**
     * 穿搭组合九宫格：
     * 9 格依次为 外套 / 上装 / 配饰 / 连衣裙 / 下装 / 内搭 / 鞋（有连衣裙时）/ 鞋（无连衣裙时）/ 包包；
     * 索引 2、5 为配饰与内搭的叠放格，其余同类单品叠放在对应列表中。
     */
    fun buildNineGridDisplay(items: List<OutfitClothing>): NineGridDisplay {
        val sorted = items.sortedWith(OutfitClothingPickerFilterUtilsBuildNineGridDisplayInlinedSortedByClosure())
        val byCell = mutableMapOf<String, MutableList<Clothing>>()
        sorted.forEach { oc ->
            val c = oc.clothing ?: return@forEach
            val pos = wardrobePositionForNineGrid(c)
            byCell.getOrPut(pos) { mutableListOf() }.add(c)
        }
        // 从 byCell 取出中间两列（配饰、内搭）
        val accessoriesStack = byCell.remove("accessories") ?: mutableListOf()
        val innerStack = byCell.remove("inner") ?: mutableListOf()

        val cells: MutableList<Clothing?> = MutableList(9) { null }
        // takeOne removes the first item of its bucket, so any further items of that kind stay in
        // byCell as leftovers.
        cells[0] = takeOne(byCell, "outer")
        cells[1] = takeOne(byCell, "top")
        cells[2] = accessoriesStack.firstOrNull() // 索引2：配饰叠放格
        cells[3] = takeOne(byCell, "dress")
        cells[4] = takeOne(byCell, "bottom")
        cells[5] = innerStack.firstOrNull() // 索引5：内搭叠放格
        // 有连衣裙时鞋在索引6，否则在索引7
        val hasDressColumn = items.any { wardrobePositionForNineGrid(it.clothing) == "dress" }
        cells[if (hasDressColumn) 6 else 7] = takeOne(byCell, "shoes")
        cells[8] = takeOne(byCell, "bags")

        // Maps clothing id to displayOrder for sorting the leftovers. If an id appears twice, the
        // later entry wins.
        val orderByClothingId = items.mapNotNull { oc -> oc.clothing?.let { it.id to oc.displayOrder } }.toMap()
        val leftovers = byCell.values.flatten()
            .sortedWith(OutfitClothingPickerFilterUtilsBuildNineGridDisplayInlinedSortedByClosure2(orderByClothingId))
            .toMutableList()
        // 剩余单品按 displayOrder 填入可接收的空格，跳过叠放格（索引 2、5）
        while (leftovers.isNotEmpty()) {
            var placed = false
            for (i in 0..8) {
                if (i == 2 || i == 5) continue
                if (cells[i] == null) {
                    val idx = leftovers.indexOfFirst {
                        nineGridCellAcceptsSemanticPosition(i, wardrobePositionForNineGrid(it), hasDressColumn)
                    }
                    if (idx >= 0) {
                        cells[i] = leftovers.removeAt(idx)
                        placed = true
                    }
                }
            }
            if (!placed) break
        }

        return NineGridDisplay(cells, accessoriesStack, innerStack)
    }

    private fun takeOne(byCell: MutableMap<String, MutableList<Clothing>>, key: String): Clothing? {
        // A bucket that becomes empty is removed, so byCell.values afterwards holds only unplaced
        // items.
        val list = byCell[key] ?: return null
        if (list.isEmpty()) return null
        val pick = list.removeFirst()
        if (list.isEmpty()) byCell.remove(key)
        return pick
    }

    private fun nineGridCellAcceptsSemanticPosition(cellIndex: Int, pos: String, hasDressColumn: Boolean): Boolean {
        // Cells 2 and 5 fall to else and never accept an item. Cells 6 and 7 each accept shoes
        // only on their own side of the dress condition.
        return when (cellIndex) {
            0 -> pos == "outer"
            1 -> pos == "top"
            3 -> pos == "dress"
            4 -> pos == "bottom"
            6 -> pos == "shoes" && hasDressColumn
            7 -> pos == "shoes" && !hasDressColumn
            8 -> pos == "bags"
            else -> false
        }
    }

    /**
     * cells[2] and cells[5] repeat the first element of accessoriesStack and innerStack, or hold
     * null when that stack is empty.
     */
    data class NineGridDisplay(
        /** 固定 9 格，索引 2 为配饰格、索引 5 为内搭格 */
        val cells: List<Clothing?>,
        /** 配饰叠放列表 */
        val accessoriesStack: List<Clothing>,
        /** 内搭叠放列表 */
        val innerStack: List<Clothing>
    )
}
