/*
 * Places one clothing item in a wardrobe; nested clothing defaults to null.
 */
package com.raldano.management.data.model

data class WardrobeClothing(
    val id: Int,
    val wardrobe_id: Int,
    val clothing_id: Int,
    val position: String,
    val display_order: Int,
    val clothing: Clothing? = null
)
