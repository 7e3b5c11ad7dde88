/*
 * Because the class is sealed, a when over it covers both cases without an else branch.
 */
package com.raldano.management.ui.screens.clothing

/**
 * 衣橱选择：默认「我的喜欢」，或已有衣橱的 id。
 */
internal sealed class ReferenceCopyWardrobeChoice {
    data object DefaultMyLikes : ReferenceCopyWardrobeChoice()

    data class Existing(val wardrobeId: Int) : ReferenceCopyWardrobeChoice()
}
