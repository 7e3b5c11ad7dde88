/*
 * Supplies the fixed choice lists for the clothing add/edit form as one singleton. Most lists are
 * literal, or split on "/" and trimmed. The material list is built once from a long raw string by
 * a splitter that breaks only on top-level ideographic commas, so a parenthesised sub-list stays
 * attached to its item.
 */
package com.raldano.management.ui.screens.clothing

/**
 * Add / edit 界面的下拉选项。
 */
object ClothingEditFieldOptions {

    val occasions: List<String> = listOf(
        "工作", "居家", "约会", "日常", "运动", "旅行",
    )

    val scenes: List<String> = listOf(
        "咖啡厅", "购物", "旅行", "办公室", "会议", "商务洽谈", "学校", "健身房", "餐厅",
    )

    val fourSeasonCheckOptions: List<String> = listOf("春", "夏", "秋", "冬")

    /**
     * Each segment is trimmed after splitting, so spaces around a "/" do not end up in the option
     * text.
     */
    val designLengths: List<String> =
        "超短款/短款/常规款/中长款/长款/超长款".split("/").map(String::trim)

    val designFits: List<String> =
        "超紧/修身/标准/宽松/超大".split("/").map(String::trim)

    val designPatterns: List<String> =
        "纯色/条纹/格子/印花".split("/").map(String::trim)

    val mainColorChroma: List<String> = listOf(
        "高饱和度（鲜艳色、纯色）",
        "中饱和度（柔和色、浊色）",
        "低饱和度（灰调色、莫兰迪色）",
        "荧光色（极高饱和度）",
        "淡彩色（高明度中低饱和度）",
        "浊色调（含灰度）",
        "灰色调（近似无彩色）",
    )

    val mainColorLightness: List<String> = listOf(
        "高明度（浅色、pastel色）",
        "中明度（标准色）",
        "低明度（深色、暗色）",
        "极浅色（近乎白）",
        "极深色（近乎黑）",
        "中间调",
    )

    val outfitRoles: List<String> = listOf(
        "基础款", "亮点款", "配饰款", "过渡款",
    )

    val outfitDifficulties: List<String> = listOf(
        "极易", "容易", "中等", "较难", "困难",
    )

    val trendStatuses: List<String> = listOf(
        "经典款（永不过时）", "当季流行", "过季款", "复古回潮",
    )

    val bodyTypes: List<String> = listOf(
        "梨形", "苹果形", "沙漏形", "矩形", "倒三角",
    )

    /**
     * DESIGN_MATERIAL_RAW is a compile-time constant, so it is already available when the object
     * initialises this list.
     */
    val designMaterials: List<String> =
        splitTopLevelDunhao(DESIGN_MATERIAL_RAW)
}

private const val DESIGN_MATERIAL_RAW =
    "毛皮、麂皮、针织面料、天鹅绒、亮片、牛仔布、蕾丝、亚麻、网眼布、氯丁橡胶、丝绸、羊毛绒、PVC、提花织物、皮革、雪纺、绗缝棉垫、棉、聚酯纤维、粘胶纤维（人造丝）、莫代尔、莱赛尔（天丝）、醋酸纤维、铜氨纤维、腈纶、锦纶（尼龙）、氨纶（莱卡）、芳纶、牛津布、帆布、灯芯绒、摇粒绒、珊瑚绒、法兰绒、羊绒、马海毛、阿尔巴卡羊毛、丹宁（原色牛仔）、丝绒、金丝绒、钻石绒、冰丝、竹纤维、苎麻、黄麻、泡泡纱、华达呢、哔叽、呢料（粗花呢、麦尔登呢）、丝绸缎（素绉缎、乔其纱）、欧根纱、乔其纱、双绉、塔夫绸、府绸、巴厘纱、汗布、卫衣布、罗马布、空气层、银纤维、碳纤维、记忆纤维、防水面料（戈尔特斯等）、阻燃面料、导电面料、3D打印面料、可再生环保面料（咖啡纱、再生涤纶等）"

/** 按顿号拆分；全角括号内的顿号不拆分，括号字符本身不保留。 */
private fun splitTopLevelDunhao(s: String): List<String> {
    val out = mutableListOf<String>()
    val cur = StringBuilder()
    // This is the nesting depth of full-width parentheses. Ideographic commas only split when the
    // depth is 0.
    var paren = 0
    for (c in s) {
        when (c) {
            '（' -> {
                // The bracket itself is never appended. For example, "粘胶纤维（人造丝）" becomes
                // "粘胶纤维人造丝", and "呢料（粗花呢、麦尔登呢）" stays one item, "呢料粗花呢、麦尔登呢".
                paren++
            }
            '）' -> {
                paren--
                paren = paren.coerceAtLeast(0)
            }
            '、' -> {
                if (paren == 0) {
                    // Empty segments, such as those from two commas in a row, are dropped rather
                    // than added as blank options.
                    cur.toString().trim().takeIf { it.isNotEmpty() }?.let { out.add(it) }
                    cur.clear()
                } else {
                    cur.append(c)
                }
            }
            else -> cur.append(c)
        }
    }
    // The last item has no trailing comma, so it is flushed here.
    cur.toString().trim().takeIf { it.isNotEmpty() }?.let { out.add(it) }
    return out
}
