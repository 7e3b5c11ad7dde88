/*
 * Gathers absolute image URLs for one clothing item from its semicolon-separated image fields and
 * image_id, resolving each value through Config.getImageUrl. A LinkedHashSet drops duplicate URLs
 * while keeping the order images, images_original, images_goods_matting, then image_id.
 */
package com.raldano.management.util

import com.raldano.management.data.model.Clothing
import java.util.LinkedHashSet

object ClothingImageUrls {

    fun httpUrls(clothing: Clothing): List<String> {
        val out = LinkedHashSet<String>()
        fun addField(field: String?) {
            field?.trim()?.takeIf { it.isNotEmpty() }?.split(";")?.forEach { part ->
                val t = part.trim()
                // Empty segments, such as the middle of "a.jpg;;b.jpg", are skipped.
                if (t.isNotEmpty()) Config.getImageUrl(t)?.let { out.add(it) }
            }
        }
        addField(clothing.images)
        addField(clothing.images_original)
        addField(clothing.images_goods_matting)
        val iid = clothing.image_id?.trim().orEmpty()
        if (iid.isNotEmpty()) Config.getImageUrl(iid)?.let { out.add(it) }
        return out.toList()
    }
}
