/*
 * Models one clothing record with mostly nullable string attributes, and derives style tags and
 * image paths from it. Several image fields hold semicolon-separated path lists, and the helpers
 * use only the first trimmed, non-empty entry of each. listPreviewRawPath picks a thumbnail from a
 * Clothing, optionally trying the goods-matting image first and then falling back through images,
 * images_original and image_id. effectiveClothingThumbnailRawPath makes a similar choice from raw
 * field values but skips images_original. Reference catalog items resolve only to their
 * goods-matting image.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class Clothing(
    val id: Int,
    val user_clothing_id: Int,
    val image_id: String? = null,
    val images: String? = null,

    @SerializedName("images_original")
    val images_original: String? = null,
    @SerializedName("crop_rect")
    val crop_rect: String? = null,
    @SerializedName("images_goods_matting")
    val images_goods_matting: String? = null,
    val brand: String? = null,
    val size: String? = null,
    val clothing_type: String? = null,
    val category: String? = null,
    val suitable_gender: String? = null,
    val price_range: String? = null,
    val suitable_crowd: String? = null,
    val season_suitability: String? = null,
    val suitable_occasions: String? = null,
    val suitable_scenes: String? = null,
    val similar_brands: String? = null,

    // 🌟 体型推荐字段
    @SerializedName("suitable_body_types")
    val suitable_body_types: String? = null,
    @SerializedName("suitable_height_cm_range")
    val suitable_height_cm_range: String? = null,
    @SerializedName("suitable_weight_kg_range")
    val suitable_weight_kg_range: String? = null,
    @SerializedName("suitable_body_metrics_hint")
    val suitable_body_metrics_hint: String? = null,

    // 颜色与风格
    val main_color: String? = null,
    val main_color_chroma: String? = null,
    val main_color_lightness: String? = null,
    val secondary_color: String? = null,
    val accent_color: String? = null,
    val style_tags: String? = null,
    @SerializedName("style_tags_new")
    val style_tags_new: String? = null,

    // 设计特征
    val design_length: String? = null,
    val design_fit: String? = null,
    val design_material: String? = null,
    val design_pattern: String? = null,
    val design_detail_features: String? = null,

    // 部位细节映射
    val feature_collar_type: String? = null,
    val feature_sleeve_type: String? = null,
    val feature_sleeve_length: String? = null,
    val feature_cuff_type: String? = null,
    val feature_hem_type: String? = null,
    val feature_up_hem_type: String? = null,
    val feature_down_hem_type: String? = null,
    val feature_pants_style: String? = null,
    val feature_waistline_type: String? = null,

    // 鞋类独立映射
    val shoe_style: String? = null,
    val shoe_details_style: String? = null,
    val shoe_shaft_height: String? = null,
    val shoe_heel_height: String? = null,
    val shoe_toe_shape: String? = null,
    val shoe_material: String? = null,

    val status_listing_time: String? = null,
    val status_delisting_time: String? = null,
    val status_status_stock_status: String? = null,
    val popularity_level: String? = null,

    val comfort_score: Int? = null,
    val functionality_score: Int? = null,
    val fashion_score: Int? = null,
    val formality_score: Int? = null,
    val rarity_score: Int? = null,
    val sportiness_score: Int? = null,

    val description: String? = null,
    val wear_count: Int = 0,

    // 穿搭决策
    val outfit_role: String? = null,
    val outfit_difficulty: String? = null,
    val suggested_colors: String? = null,
    val outfit_taboos: String? = null,

    // 趋势与视觉映射
    val trend_status: String? = null,
    @SerializedName("visual_minimal_maximal")
    val visual_minimal_maximal: String? = null,
    @SerializedName("color_warm_cool")
    val color_warm_cool: String? = null,
    @SerializedName("structure_rigid_soft")
    val structure_rigid_soft: String? = null,
    @SerializedName("trend_popular_or_classic")
    val trend_popular_or_classic: String? = null,

    val outfit_keywords: String? = null,
    val scene_priority: String? = null,
    val outfit_inspiration: String? = null,
    val created_time: String? = null,
    @SerializedName("is_reference_catalog")
    val is_reference_catalog: Boolean? = null
)

/**
 * Splits on ';' and keeps the first entry, trimmed; a null receiver or a blank first entry gives
 * null, e.g. " a.jpg ;b.jpg" gives "a.jpg", while ";b.jpg" gives null rather than "b.jpg".
 */
private fun String?.firstPartOfPickerImages(): String? =
    this?.split(";")?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }

/**
 * Same logic as firstPartOfPickerImages, used by the raw-field thumbnail resolver.
 */
private fun String?.firstPartOfThumbnail(): String? =
    this?.split(";")?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }

/** 选取器筛选用风格标签：新字段优先，空则回退旧字段 */
fun Clothing.styleTagsForPickerFilter(): String {
    val n = style_tags_new?.trim().orEmpty()
    // Because the value is trimmed first, a whitespace-only new tag string counts as empty and
    // falls back to the old field; the result is never null but may be empty.
    if (n.isNotEmpty()) return n
    return style_tags?.trim().orEmpty()
}

/**
 * 从 [images] 分号列表取第一张；无 [images] 时回退 [images_original]，再回退 [image_id]。
 */
fun Clothing.firstPickerImageRawPath(): String? {
    // Each step yields null for a null list or a blank first entry, so ";x.jpg" in images moves on
    // to images_original instead of using x.jpg.
    return images.firstPartOfPickerImages()
        ?: images_original.firstPartOfPickerImages()
        ?: image_id?.trim()?.takeIf { it.isNotEmpty() }
}

/**
 * 列表缩略图：参考目录项只取抠图商品图；[prefersGoodsMatting] 为 true 时优先抠图商品图，否则回退 [firstPickerImageRawPath]。
 */
fun Clothing.listPreviewRawPath(prefersGoodsMatting: Boolean): String? {
    // Reference catalog items return only the matting image, even when it is null, with no
    // fallback to other image fields.
    if (is_reference_catalog == true) {
        return images_goods_matting.firstPartOfPickerImages()
    }
    if (prefersGoodsMatting) {
        val m = images_goods_matting.firstPartOfPickerImages()
        // A missing matting image falls through to the ordinary picker chain.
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
    // With this flag set, only the goods-matting list is consulted, and a missing one yields null.
    if (referenceCatalogMattingOnly) {
        return imagesGoodsMatting.firstPartOfThumbnail()
    }
    if (prefersGoodsMatting) {
        val g = imagesGoodsMatting.firstPartOfThumbnail()
        if (!g.isNullOrBlank()) return g
    }
    // Because images_original is not in this chain, a record that has only images_original
    // resolves to null here but to a path in firstPickerImageRawPath.
    return images.firstPartOfThumbnail()
        ?: imageId?.trim()?.takeIf { it.isNotEmpty() }
}
