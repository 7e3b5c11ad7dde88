/*
 * Names a clothing item and position to add; display_order defaults to 0.
 */
package com.raldano.management.data.model

data class WardrobeClothingAdd(
    val clothing_id: Int,
    val position: String,
    val display_order: Int = 0
)
