/*
 * Holds one user's body measurements, aggregated wardrobe statistics, average scores and
 * timestamps as a single read-only record. Only id and user_id must be supplied; every other
 * property defaults to null, so a profile with just those two values is valid and unset data reads
 * as null rather than zero.
 */
package com.raldano.management.data.model

/**
 * As a data class, equality, hashCode and copy cover all constructor properties, so copy(weight =
 * 60.0) yields a new profile with only weight changed.
 */
data class UserProfile(
    val id: Int,
    val user_id: Int,
    val gender: String? = null,
    val height: Double? = null,
    val weight: Double? = null,
    val bust: Double? = null,
    val waist: Double? = null,
    val hips: Double? = null,
    val thigh_circumference: Double? = null,
    val arm_circumference: Double? = null,
    val body_type: String? = null,
    val style_statistics: String? = null,
    val category_statistics: String? = null,
    val brand_statistics: String? = null,
    val color_statistics: String? = null,
    val season_statistics: String? = null,
    val preferred_styles: String? = null,
    val preferred_brands: String? = null,
    val average_comfort_score: Int? = null,
    val average_functionality_score: Int? = null,
    val average_fashion_score: Int? = null,
    val average_formality_score: Int? = null,
    val average_rarity_score: Int? = null,
    val average_sportiness_score: Int? = null,
    val personality_description: String? = null,
    val last_updated_at: String? = null,
    val created_at: String? = null
)
