package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/**
 * 输入模型（用于添加服装）
 */
data class ClothingCreate(
    val image_id: String? = null,              // 图像ID
    val images: String? = null,                  // 图片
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
    @SerializedName("suitable_body_types")
    val suitable_body_types: String? = null,
    @SerializedName("suitable_height_cm_range")
    val suitable_height_cm_range: String? = null,
    @SerializedName("suitable_weight_kg_range")
    val suitable_weight_kg_range: String? = null,
    @SerializedName("suitable_body_metrics_hint")
    val suitable_body_metrics_hint: String? = null,
    val main_color: String? = null,
    val main_color_chroma: String? = null,
    val main_color_lightness: String? = null,
    val secondary_color: String? = null,
    val accent_color: String? = null,
    val style_tags: String? = null,
    val design_length: String? = null,
    val design_fit: String? = null,
    val design_material: String? = null,
    val design_pattern: String? = null,
    val design_detail_features: String? = null,
    val feature_collar_type: String? = null,
    val feature_sleeve_type: String? = null,
    val feature_sleeve_length: String? = null,
    val feature_cuff_type: String? = null,
    val feature_hem_type: String? = null,
    val feature_up_hem_type: String? = null,
    val feature_down_hem_type: String? = null,
    val feature_pants_style: String? = null,
    val feature_waistline_type: String? = null,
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
    val description: String? = null,
    val outfit_role: String? = null,
    val outfit_difficulty: String? = null,
    val suggested_colors: String? = null,
    val outfit_taboos: String? = null,
    val trend_status: String? = null,
    val visual_minimal_maximal: String? = null,
    val color_warm_cool: String? = null,
    val structure_rigid_soft: String? = null,
    val trend_popular_or_classic: String? = null,
    val outfit_keywords: String? = null,
    val outfit_inspiration: String? = null
)
