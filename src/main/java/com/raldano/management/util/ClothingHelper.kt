/*
 * Turns clothing fields into display text and storage strings: item names built from color,
 * pattern and category, fallback display names, season sets and labels, and date-only strings.
 * buildNameFromColorAndCategory uses extractColorFromMainColor to reduce a compound color to one
 * value. The season helpers share SEASON_DISPLAY_ORDER. expandSeasonTokensForDisplay splits a
 * stored season string into single seasons, and formatSeasonSuitabilityForDisplay sorts and joins
 * that set. seasonMultiSelectionToStorage converts a selected set back into the stored form.
 */
package com.raldano.management.util

import com.raldano.management.data.model.Clothing

/**
 * 从 main_color 提取并标准化颜色
 */
fun extractColorFromMainColor(mainColor: String?): String? {
    if (mainColor.isNullOrBlank()) return null
    // Without semicolons, a dash yields the part after the last dash; "A-B;C-D" goes to the
    // semicolon branch and returns "B".
    if (mainColor.contains("-") && !mainColor.contains(";")) {
        val parts = mainColor.split("-")
        if (parts.size > 1) {
            // "A-B" returns "B", while "A-" returns an empty string, which
            // buildNameFromColorAndCategory treats as no color.
            return parts.last().trim()
        }
    }
    if (mainColor.contains(";")) {
        // Only the first semicolon segment counts, so "Red;Blue" returns "Red".
        val first = mainColor.split(";").first().trim()
        return if (first.contains("-")) {
            first.split("-").last().trim()
        } else {
            first
        }
    }
    // With no dash and no semicolon, the trimmed input is the color.
    return mainColor.trim()
}

/**
 * 根据主要颜色、花型和品类生成名称
 */
fun buildNameFromColorAndCategory(
    mainColor: String?,
    category: String?,
    imageId: String?,
    designPattern: String? = null
): String {
    // The color may be an empty string, so the prefix checks below use isNullOrBlank rather than a
    // null check.
    val color = extractColorFromMainColor(mainColor)
    val pattern = designPattern?.trim()?.takeIf { it.isNotBlank() }
    // A missing category becomes an empty string, so the later checks only need isNotBlank.
    val cat = category?.trim()?.takeIf { it.isNotBlank() } ?: ""

    // Example: color "Blue", pattern "Stripe" and category "Shirt" give "Blue Stripe Shirt", and a
    // pattern alone with that category gives "Stripe Shirt".
    val prefix = when {
        !color.isNullOrBlank() && !pattern.isNullOrBlank() -> "$color $pattern"
        !color.isNullOrBlank() -> color
        !pattern.isNullOrBlank() -> pattern
        else -> null
    }

    return when {
        prefix != null && cat.isNotBlank() -> "$prefix $cat"
        prefix != null -> prefix
        cat.isNotBlank() -> cat
        // With no color, pattern or category, the untrimmed imageId is used, and "未命名" only when
        // that is blank too.
        !imageId.isNullOrBlank() -> imageId
        else -> "未命名"
    }
}

/** 用于展示的衣物名称 */
fun Clothing.getDisplayName(): String =
    when {
        // Priority is image_id, then category, then brand, each trimmed, and blank values are
        // skipped.
        image_id?.trim()?.isNotEmpty() == true -> image_id.trim()
        category?.trim()?.isNotEmpty() == true -> category.trim()
        brand?.trim()?.isNotEmpty() == true -> brand.trim()
        else -> "未命名"
    }

/** 仅有字符串字段时的展示名称 */
fun draftClothingDisplayName(imageId: String?, category: String?, brand: String?): String =
    when {
        // Same priority as getDisplayName, for callers that hold only the string fields.
        imageId?.trim()?.isNotEmpty() == true -> imageId.trim()
        category?.trim()?.isNotEmpty() == true -> category.trim()
        brand?.trim()?.isNotEmpty() == true -> brand.trim()
        else -> "未命名"
    }

/** 季节展示顺序，也用于拆分 */
private val SEASON_DISPLAY_ORDER = listOf("春", "夏", "秋", "冬")

/**
 * Fixed choice list for the major clothing type, in display order.
 */
val clothingMajorTypeOptions: List<String> = listOf(
    "上装（普通）",
    "上装（外套）",
    "内搭",
    "下装（裙子、裤子）",
    "连衣裙",
    "连体裤",
    "鞋",
    "包包",
    "配饰"
)

/**
 * 将 `season` 字段拆成单季集合（用于展示）。
 * - 无法识别或「未知」：返回空集合
 * - 四季 → 春夏秋冬；两字合并项、分号/顿号/逗号/斜杠分段均支持
 */
fun expandSeasonTokensForDisplay(raw: String?): Set<String> {
    // Blank input and "未知" both yield an empty set, so callers treat them alike.
    if (raw.isNullOrBlank() || raw.trim() == "未知") return emptySet()
    // "/", "、" and "，" are normalized to ";" before splitting, so "春夏/冬" becomes the pieces "春夏"
    // and "冬".
    val parts = raw.trim()
        .replace("/", ";")
        .replace("、", ";")
        .replace("，", ";")
        .split(";")
        .map { it.trim() }
        .filter { it.isNotEmpty() }
    // The linked set drops duplicates and keeps first-seen order, so "冬;四季" yields 冬, 春, 夏, 秋; the
    // formatter re-sorts the result.
    val out = linkedSetOf<String>()
    for (p in parts) {
        when (p) {
            "四季" -> out.addAll(SEASON_DISPLAY_ORDER)
            "春夏" -> {
                out.add("春")
                out.add("夏")
            }
            "春秋" -> {
                out.add("春")
                out.add("秋")
            }
            "秋冬" -> {
                out.add("秋")
                out.add("冬")
            }
            "春", "夏", "秋", "冬" -> out.add(p)
            else -> { /* 忽略无法解析的片段 */ }
        }
    }
    return out
}

/**
 * 季节适应性展示：无值/未知显示 `-`；无法解析时原样显示；否则以「春 / 夏」形式按春→夏→秋→冬排序展示。
 */
fun formatSeasonSuitabilityForDisplay(raw: String?): String {
    // Same blank/"未知" check as expand, but it returns "-" for display.
    if (raw.isNullOrBlank() || raw.trim() == "未知") return "-"
    val tokens = expandSeasonTokensForDisplay(raw)
    // An empty set means no piece was recognized, so the trimmed raw text is shown unchanged.
    if (tokens.isEmpty()) return raw.trim()
    return tokens
        .sortedBy { SEASON_DISPLAY_ORDER.indexOf(it).takeIf { i -> i >= 0 } ?: 99 }
        .joinToString(" / ")
}

/** 将多选季节转为 `season` 字段存储串（空集 null；四季合并为「四季」；其余按春夏秋冬、分号连接） */
fun seasonMultiSelectionToStorage(selected: Set<String>): String? {
    // null means no season is stored.
    if (selected.isEmpty()) return null
    val all4 = setOf("春", "夏", "秋", "冬")
    // A full set is stored as "四季", which expandSeasonTokensForDisplay turns back into all four
    // seasons; extra entries are ignored.
    if (selected.containsAll(all4)) return "四季"
    // Example: {冬, 春} gives "春;冬"; entries not in the order list are dropped.
    return SEASON_DISPLAY_ORDER.filter { it in selected }.joinToString(";")
}

/**
 * 格式化日期为年月日格式 (yyyy-MM-dd)
 * 去除具体时间信息
 */
fun formatDateOnly(dateStr: String?): String {
    // Only null maps to "-"; a blank string goes through parsing and comes back unchanged.
    if (dateStr == null) return "-"
    
    try {
        // Patterns are tried in order, and the first successful non-lenient parse wins;
        // SimpleDateFormat.parse may stop before the end of the text, so a plain "yyyy-MM-dd" also
        // matches longer strings.
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX", 
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
        )
        
        var date: java.util.Date? = null
        
        for (format in formats) {
            try {
                val simpleDateFormat = java.text.SimpleDateFormat(format, java.util.Locale.getDefault())
                simpleDateFormat.isLenient = false
                // parse throws on mismatch, and the catch below moves on to the next pattern.
                date = simpleDateFormat.parse(dateStr)
                if (date != null) break
            } catch (e: Exception) {
                continue
            }
        }
        
        if (date != null) {
            // Offset inputs are converted to the default time zone: in UTC+8,
            // "2024-05-01T23:30:00Z" fails the millisecond pattern, matches "ssXXX" as UTC and
            // prints "2024-05-02".
            val outputFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
            return outputFormat.format(date)
        } else {
            // When no pattern matches, the first ten characters are returned if the text has a
            // dash and is long enough.
            if (dateStr.length >= 10 && dateStr.contains("-")) {
                return dateStr.substring(0, 10)
            }
            return dateStr
        }
        
    } catch (e: Exception) {
        // The outer catch applies the same ten-character fallback.
        return if (dateStr.length >= 10 && dateStr.contains("-")) {
            dateStr.substring(0, 10)
        } else {
            dateStr
        }
    }
}
