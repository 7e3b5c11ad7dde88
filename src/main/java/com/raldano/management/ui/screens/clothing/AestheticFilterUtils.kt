/*
 * Reduces the free-text aesthetic fields of a Clothing to one canonical token per dimension, and
 * filters items against user selections. A selection is a semicolon-separated string. It is split
 * by tokenSet and compared only with the canonical token, so a selection must hold canonical
 * tokens to match anything. The dropdown builders run the same canonical functions, so their
 * options can go straight back in as selections. Nothing is stored between calls.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

internal object AestheticFilterUtils {

    fun canonicalVisual(raw: String?): String? {
        val t = raw?.trim().orEmpty()
        if (t.isEmpty()) return null
        return when {
            // The 简 branch rejects any value that also contains 繁, so "简繁" falls through to the
            // next branch and becomes "繁".
            t == "极简" || t == "简" || (t.contains("简") && !t.contains("繁")) -> "简"
            t == "极繁" || t == "繁" || t.contains("繁") -> "繁"
            else -> null
        }
    }

    fun canonicalWarmCool(raw: String?): String? {
        val t = raw?.trim().orEmpty()
        if (t.isEmpty()) return null
        // 冷 is checked first, so a value containing both 冷 and 暖 yields "冷".
        return when {
            "冷" in t -> "冷"
            "暖" in t -> "暖"
            else -> null
        }
    }

    fun canonicalStructure(raw: String?): String? {
        val t = raw?.trim().orEmpty()
        if (t.isEmpty()) return null
        // 刚 wins over 柔 when both appear, because it is checked first.
        return when {
            "刚" in t -> "刚"
            "柔" in t -> "柔"
            else -> null
        }
    }

    fun canonicalTrend(raw: String?): String? {
        val t = raw?.trim().orEmpty()
        if (t.isEmpty()) return null
        // 流行 is checked before 经典, so "经典流行" yields "流行".
        return when {
            t == "趋势流行" || t.contains("流行") -> "流行"
            t.contains("经典") -> "经典"
            else -> null
        }
    }

    /**
     * 多选（分号分隔）：选中集合为空时不过滤；否则需落在已选标准枚举内。
     */
    fun matchesVisualFilter(c: Clothing, selected: String?): Boolean {
        if (selected.isNullOrBlank()) return true
        val allowed = tokenSet(selected)
        // A non-blank selection made only of separators, such as " ; ", gives an empty set and
        // disables the filter.
        if (allowed.isEmpty()) return true
        // When the filter is active, an item whose field is empty or unrecognised is excluded. For
        // example, with selected "简;繁", a field "极简风" gives "简" and matches.
        val v = canonicalVisual(c.visual_minimal_maximal) ?: return false
        return v in allowed
    }

    fun matchesWarmCoolFilter(c: Clothing, selected: String?): Boolean {
        if (selected.isNullOrBlank()) return true
        val allowed = tokenSet(selected)
        if (allowed.isEmpty()) return true
        val v = canonicalWarmCool(c.color_warm_cool) ?: return false
        return v in allowed
    }

    fun matchesStructureFilter(c: Clothing, selected: String?): Boolean {
        if (selected.isNullOrBlank()) return true
        val allowed = tokenSet(selected)
        if (allowed.isEmpty()) return true
        val v = canonicalStructure(c.structure_rigid_soft) ?: return false
        return v in allowed
    }

    fun matchesTrendFilter(c: Clothing, selected: String?): Boolean {
        if (selected.isNullOrBlank()) return true
        val allowed = tokenSet(selected)
        if (allowed.isEmpty()) return true
        val v = canonicalTrend(c.trend_popular_or_classic) ?: return false
        return v in allowed
    }

    /**
     * All four checks must pass; a null or blank selection lets every item through on that
     * dimension.
     */
    fun matchesAllAestheticFilters(
        c: Clothing,
        visual: String?,
        warmCool: String?,
        structure: String?,
        trend: String?
    ): Boolean =
        matchesVisualFilter(c, visual) &&
            matchesWarmCoolFilter(c, warmCool) &&
            matchesStructureFilter(c, structure) &&
            matchesTrendFilter(c, trend)

    /**
     * For example, "简; ;繁" becomes {"简","繁"}: each part is trimmed, blanks are dropped and
     * duplicates are merged.
     */
    private fun tokenSet(semicolon: String?): Set<String> {
        if (semicolon.isNullOrBlank()) return emptySet()
        return semicolon.split(";")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .toSet()
    }

    /** 按首次出现顺序去重后的可选项 */
    fun visualDropdownOptions(clothingList: List<Clothing>): List<String> =
        clothingList.mapNotNull { canonicalVisual(it.visual_minimal_maximal) }.toSet().toList()

    /**
     * toSet keeps the order in which tokens first appear, so options follow the order of the list.
     */
    fun warmCoolDropdownOptions(clothingList: List<Clothing>): List<String> =
        clothingList.mapNotNull { canonicalWarmCool(it.color_warm_cool) }.toSet().toList()

    fun structureDropdownOptions(clothingList: List<Clothing>): List<String> =
        clothingList.mapNotNull { canonicalStructure(it.structure_rigid_soft) }.toSet().toList()

    fun trendDropdownOptions(clothingList: List<Clothing>): List<String> =
        clothingList.mapNotNull { canonicalTrend(it.trend_popular_or_classic) }.toSet().toList()
}
