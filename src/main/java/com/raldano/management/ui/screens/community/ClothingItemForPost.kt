package com.raldano.management.ui.screens.community

// 衣物数据类（用于发动态选择衣物）
data class ClothingItemForPost(
    val id: Int,
    val name: String,
    val image: String,
    val wardrobeName: String
)
