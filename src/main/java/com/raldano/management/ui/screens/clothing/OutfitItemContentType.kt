/*
 * Gives every outfit row the same null content type. It still reads the item, so an index out of
 * range throws.
 */
package com.raldano.management.ui.screens.clothing

class OutfitItemContentType(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items.get(index)
        // 所有搭配使用同一内容类型
        return null
    }
}
