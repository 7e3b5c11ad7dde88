/*
 * Builds the clothing-position choices for dropdowns as pairs whose first part is a Chinese key
 * and whose second part is the label to show, picked by isChinese. The slot-specific lists reuse
 * the wardrobe-page list. The default filter for a slot is always a key found in that slot's list,
 * so a dropdown can preselect it.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.util.LocalizationHelper

/** 穿着位置筛选选项：`(中文 key, 界面文案)`。 */
object ClothingPositionFilterOptions {
    /**
     * Some labels come from LocalizationHelper and others are inline Chinese/English. The bottoms
     * key is longer than its displayed label.
     */
    fun wardrobePagePositionPairs(isChinese: Boolean): List<Pair<String, String>> =
        listOf(
            "" to LocalizationHelper.localizedLabel("全部", isChinese),
            "上装（普通）" to (if (isChinese) "上装（普通）" else "Top (Regular)"),
            "上装（外套）" to (if (isChinese) "上装（外套）" else "Top (Outerwear)"),
            "下装（裙子、裤子）" to (if (isChinese) "下装" else "Bottom"),
            "连衣裙;连体裤" to (if (isChinese) "连衣裙/连体裤" else "Dress/Jumpsuit"),
            "内搭" to (if (isChinese) "内搭" else "Base layer"),
            "鞋" to (if (isChinese) "鞋子" else "Shoes"),
            "包包" to LocalizationHelper.localizedLabel("包包", isChinese),
            "配饰" to LocalizationHelper.localizedLabel("配饰", isChinese),
        )

    /**
     * Uses the same keys as the wardrobe list, but every label goes through LocalizationHelper,
     * and the base layer comes right after the tops.
     */
    fun detailPositionPairs(isChinese: Boolean): List<Pair<String, String>> =
        listOf(
            "" to LocalizationHelper.localizedLabel("全部", isChinese),
            "上装（普通）" to LocalizationHelper.localizedLabel("上装（普通）", isChinese),
            "上装（外套）" to LocalizationHelper.localizedLabel("上装（外套）", isChinese),
            "内搭" to LocalizationHelper.localizedLabel("内搭", isChinese),
            "下装（裙子、裤子）" to LocalizationHelper.localizedLabel("下装", isChinese),
            "连衣裙;连体裤" to LocalizationHelper.localizedLabel("连衣裙/连体裤", isChinese),
            "鞋" to LocalizationHelper.localizedLabel("鞋子", isChinese),
            "包包" to LocalizationHelper.localizedLabel("包包", isChinese),
            "配饰" to LocalizationHelper.localizedLabel("配饰", isChinese),
        )

    fun pickerTypeDropdownOptionsForOutfitSlot(
        slot: String,
        isChinese: Boolean,
    ): List<Pair<String, String>> {
        val all: Pair<String, String> =
            "" to LocalizationHelper.localizedLabel("全部", isChinese)
        // This key appears in no other list, so only the top and outer slots offer it.
        val topMerged: Pair<String, String> =
            "上装（普通、外套）" to (if (isChinese) "全部上装" else "All tops")
        val wl = wardrobePagePositionPairs(isChinese)
        // Falls back to the key as its own label when wl has no match.
        fun pairFor(zh: String): Pair<String, String> =
            wl.firstOrNull { it.first == zh } ?: (zh to zh)
        // Example: slot "outer" with isChinese false gives the all entry, ("上装（外套）", "Top
        // (Outerwear)") and ("上装（普通、外套）", "All tops"). An unknown slot gets the whole wardrobe
        // list.
        return when (slot) {
            "top" ->
                listOf(
                    all,
                    pairFor("上装（普通）"),
                    topMerged,
                )
            "outer" ->
                listOf(
                    all,
                    pairFor("上装（外套）"),
                    topMerged,
                )
            "inner" -> listOf(all, pairFor("内搭"))
            "dress" -> listOf(all, pairFor("连衣裙;连体裤"))
            "accessories" -> listOf(all, pairFor("配饰"))
            "bags" -> listOf(all, pairFor("包包"))
            "bottom" -> listOf(all, pairFor("下装（裙子、裤子）"))
            "shoes" -> listOf(all, pairFor("鞋"))
            else -> wl
        }
    }

    /**
     * Unknown slots yield "", the key of the all entry.
     */
    fun defaultTypeFilterForOutfitSlot(positionKey: String): String =
        when (positionKey) {
            "top" -> "上装（普通）"
            "outer" -> "上装（外套）"
            "inner" -> "内搭"
            "dress" -> "连衣裙;连体裤"
            "accessories" -> "配饰"
            "bags" -> "包包"
            "bottom" -> "下装（裙子、裤子）"
            "shoes" -> "鞋"
            else -> ""
        }
}
