package com.raldano.management.data.model

/**
 * Only the first semicolon-separated entry counts; " ;b" trims to empty and yields null, not "b".
 */
private fun String?.firstPartOfPickerImages(): String? =
    this?.split(";")?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }

private fun String?.firstPartOfThumbnail(): String? =
    this?.split(";")?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }

/** 选取器筛选用风格标签：新字段优先，空则回退旧字段 */
fun Clothing.styleTagsForPickerFilter(): String {
    // A blank style_tags_new counts as absent, so "  " falls back to style_tags.
    val n = style_tags_new?.trim().orEmpty()
    if (n.isNotEmpty()) return n
    return style_tags?.trim().orEmpty()
}

/**
 * 从 [images] 分号列表取第一张；无 [images] 时回退 [images_original]，再回退 [image_id]。
 */
fun Clothing.firstPickerImageRawPath(): String? {
    return images.firstPartOfPickerImages()
        ?: images_original.firstPartOfPickerImages()
        ?: image_id?.trim()?.takeIf { it.isNotEmpty() }
}

/**
 * 列表缩略图：参考目录项只取抠图商品图；[prefersGoodsMatting] 为 true 时优先抠图商品图，否则回退 [firstPickerImageRawPath]。
 */
fun Clothing.listPreviewRawPath(prefersGoodsMatting: Boolean): String? {
    // Reference catalog items never fall back: no matting image means null, even when other images
    // exist.
    if (is_reference_catalog == true) {
        return images_goods_matting.firstPartOfPickerImages()
    }
    if (prefersGoodsMatting) {
        val m = images_goods_matting.firstPartOfPickerImages()
        // A blank matting entry falls through to the ordinary picker chain rather than returning
        // "".
        if (!m.isNullOrBlank()) return m
    }
    return firstPickerImageRawPath()
}

/**
 * 以 raw 字段解析缩略图：**只读传入字段，不走 [Clothing.firstPickerImageRawPath] 的回退链**（不回退 images_original）。
 */
fun effectiveClothingThumbnailRawPath(
    prefersGoodsMatting: Boolean,
    images: String?,
    imagesGoodsMatting: String?,
    imageId: String? = null,
    referenceCatalogMattingOnly: Boolean = false,
): String? {
    if (referenceCatalogMattingOnly) {
        return imagesGoodsMatting.firstPartOfThumbnail()
    }
    if (prefersGoodsMatting) {
        val g = imagesGoodsMatting.firstPartOfThumbnail()
        if (!g.isNullOrBlank()) return g
    }
    // imageId is used only when images has no usable first entry.
    return images.firstPartOfThumbnail()
        ?: imageId?.trim()?.takeIf { it.isNotEmpty() }
}
