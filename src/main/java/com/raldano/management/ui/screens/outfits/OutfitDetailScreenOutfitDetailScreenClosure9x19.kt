/*
 * Builds the body text of the wear-log delete dialog from two counts.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class OutfitDetailScreenOutfitDetailScreenClosure9x19(
    private val wearLogCount: Int,
    private val linkedPostCount: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val content = buildString {
            append("该搭配有 ")
            append(wearLogCount)
            append(" 条穿着记录。是否删除搭配并一并删除这些记录？选择「否，取消删除」将不删除搭配。")
            // Only a positive post count adds the second paragraph. Counts 3 and 0 give one
            // paragraph, while 3 and 2 add a blank line and a note about the 2 posts.
            if (linkedPostCount > 0) {
                append("\n\n已关联 ")
                append(linkedPostCount)
                append(" 个社区动态，删除后动态仍保留，仅取消与此搭配的关联。")
            }
        }
        Text(text = content)
    }
}
