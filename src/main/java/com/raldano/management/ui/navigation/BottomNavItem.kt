/*
 * Sealed set of navigation destinations, each a single object carrying a route string plus Chinese
 * and English titles so callers can pick the title by language.
 */
package com.raldano.management.ui.navigation

sealed class BottomNavItem(
    val route: String,
    val titleZh: String,
    val titleEn: String
) {
    object Home : BottomNavItem("home", "首页", "Home")
    object Outfits : BottomNavItem("my_outfits", "搭配", "Outfits")
    object Wardrobe : BottomNavItem("wardrobe", "衣柜", "Wardrobe")
    object Community : BottomNavItem("community", "社区", "Community")
    object Profile : BottomNavItem("profile", "我的", "Profile")

    object Upload : BottomNavItem("batch_upload", "上传", "Upload")
}
