/*
 * Declares the app palette as top-level Compose Color constants, exposed to Java through a class
 * named ColorKt. Only a few groups hold literal ARGB hex values: brown, bright, minimal light and
 * dark, and status. The Health, Art and legacy groups are aliases that resolve through earlier
 * vals, so editing one base color shifts every alias chained to it. Each alias sits below its
 * source because top-level initializers run in file order.
 */
@file:JvmName("ColorKt")

package com.raldano.management.ui.theme

import androidx.compose.ui.graphics.Color

// 熊棕配色
val BearBrown = Color(0xFFBF9E7A)           // 主熊棕色
val BearBrownDark = Color(0xFF80593B)       // 深熊棕
val BearBrownMedium = Color(0xFF997854)     // 中熊棕
val BearBrownLight = Color(0xFFD9B894)      // 浅熊棕
val BearBrownVeryLight = Color(0xFFEBD9BF)   // 极浅熊棕
val BearPink = Color(0xFFFFD9E6)            // 熊粉色（可爱风格）
val BearPinkLight = Color(0xFFFAEBF0)       // 浅粉色

// 多巴胺配色
val DopaminePink = Color(0xFFFF69B5)        // 亮粉色
val DopaminePurple = Color(0xFFB052DE)      // 亮紫色
val DopamineBlue = Color(0xFF007AFF)        // 亮蓝色
val DopamineGreen = Color(0xFF34C759)       // 亮绿色
val DopamineYellow = Color(0xFFFFD60A)      // 金黄色
val DopamineOrange = Color(0xFFFF9400)      // 橙色

// 极简主义配色（基于熊棕）
val MinimalPrimary = BearBrown              // 主色调 - 熊棕
val MinimalPrimaryLight = BearBrownMedium    // 主色调浅色
/**
 * Chain example: ArtSunflowerGold and Purple80 both resolve through MinimalAccent and
 * MinimalPrimary to BearBrown, 0xFFBF9E7A, where the leading FF is full alpha.
 */
val MinimalAccent = MinimalPrimary          // 强调色使用主色调
val MinimalBackground = Color(0xFFFFFFFF)   // 背景色 - 纯白
val MinimalCardBackground = BearBrownVeryLight // 卡片背景 - 极浅熊棕
/**
 * Light card surfaces end at BearBrownVeryLight, because HealthCardBackground and
 * ArtCardBackground alias this val. Their dark counterparts use the neutral grays below instead.
 */
val MinimalSurface = MinimalCardBackground   // 表面色
val MinimalTextPrimary = Color(0xFF000000)   // 主要文本 - 纯黑
val MinimalTextSecondary = Color(0xFF666666) // 次要文本 - 中灰
val MinimalTextTertiary = Color(0xFF999999)  // 第三级文本 - 浅灰
val MinimalBorder = Color(0xFFE0E0E0)        // 边框 - 浅灰
val MinimalDivider = Color(0xFFE5E5E5)       // 分割线 - 更浅灰

// 深色模式配色
val MinimalBackgroundDark = Color(0xFF121212)
val MinimalCardBackgroundDark = Color(0xFF1E1E1E)
val MinimalSurfaceDark = Color(0xFF2C2C2C)
val MinimalTextPrimaryDark = Color(0xFFFFFFFF)
val MinimalTextSecondaryDark = Color(0xFFCCCCCC)
val MinimalTextTertiaryDark = Color(0xFF999999)
val MinimalBorderDark = Color(0xFF333333)
val MinimalDividerDark = Color(0xFF2A2A2A)

// 状态颜色（多巴胺风格）
val StatusSuccess = Color(0xFF34C759)
/**
 * Success and warning repeat the DopamineGreen and DopamineOrange hex values literally instead of
 * aliasing them, so changing one group leaves the other unchanged.
 */
val StatusWarning = Color(0xFFFF9400)
val StatusError = Color(0xFFFF3B30)          // 红色
val StatusInfo = Color(0xFF007AFF)

// 健康风格（极简+多巴胺）- 状态色与多巴胺一致
val HealthGreen = DopamineGreen
val HealthBlue = DopamineBlue
val HealthOrange = DopamineOrange
val HealthRed = StatusError
val HealthPurple = DopaminePurple
val HealthBackground = MinimalBackground
val HealthCardBackground = MinimalSurface    // 浅色模式与文艺卡片同源
val HealthSurface = HealthCardBackground
val HealthTextPrimary = MinimalTextPrimary
val HealthTextSecondary = MinimalTextSecondary
val HealthTextTertiary = MinimalTextTertiary
/**
 * The dark green and blue variants are the same colors as the light ones.
 */
val HealthGreenDark = HealthGreen
val HealthBlueDark = HealthBlue
val HealthBackgroundDark = MinimalBackgroundDark
val HealthCardBackgroundDark = MinimalCardBackgroundDark
val HealthTextPrimaryDark = MinimalTextPrimaryDark
val HealthTextSecondaryDark = MinimalTextSecondaryDark
val HealthTextTertiaryDark = MinimalTextTertiaryDark

// 文艺向日葵风格（别名共用，避免重复定义）
val ArtSunflowerYellow = DopamineYellow
val ArtSunflowerGold = MinimalAccent
val ArtSunflowerOrange = HealthOrange
val ArtSunflowerBlue = HealthBlueDark
val ArtSunflowerGreen = HealthGreenDark
val ArtSunflowerPurple = HealthPurple
val ArtBackground = HealthBackground
val ArtCardBackground = HealthSurface
val ArtSurface = ArtCardBackground
val ArtTextPrimary = HealthTextPrimary
val ArtTextSecondary = HealthTextSecondary
val ArtTextTertiary = HealthTextTertiary
val ArtSunflowerYellowDark = ArtSunflowerYellow
val ArtBackgroundDark = HealthBackgroundDark
val ArtCardBackgroundDark = HealthCardBackgroundDark
val ArtTextPrimaryDark = HealthTextPrimaryDark
val ArtTextSecondaryDark = HealthTextSecondaryDark
val ArtTextTertiaryDark = HealthTextTertiaryDark

// 兼容性：保留旧的命名
val Purple80 = ArtSunflowerGold
val PurpleGrey80 = ArtTextSecondaryDark
val Pink80 = BearPink
/**
 * Purple40 equals Purple80 and Pink40 equals Pink80, so these legacy pairs give identical colors
 * in both slots.
 */
val Purple40 = Purple80
val PurpleGrey40 = ArtTextSecondary
val Pink40 = Pink80
