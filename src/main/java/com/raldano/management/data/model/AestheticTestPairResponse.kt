/*
 * Gson response describing one pair. The left and right options are required, while the category,
 * mixed-category flag, per-style intros and round count each default to null when absent.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class AestheticTestPairResponse(
    val left: AestheticTestOptionDto,
    val right: AestheticTestOptionDto,
    val category: String? = null,
    @SerializedName("mixed_category")
    val mixedCategory: Boolean? = null,
    @SerializedName("category_style_intros")
    val categoryStyleIntros: List<AestheticTestStyleItemDto>? = null,
    @SerializedName("round_count")
    val roundCount: Int? = null
)
