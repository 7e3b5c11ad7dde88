/*
 * Gson response that pairs the required ai_summary text with an optional list of style items,
 * which is null when absent.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class AestheticTestInterpretResponse(
    @SerializedName("style_items")
    val styleItems: List<AestheticTestStyleItemDto>? = null,
    @SerializedName("ai_summary")
    val aiSummary: String
)
