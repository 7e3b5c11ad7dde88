/*
 * Full wardrobe record; timestamps are nullable strings, and clothing_items defaults to an empty
 * list.
 */
package com.raldano.management.data.model

data class WardrobeDetail(
    val id: Int,
    val user_id: Int,
    val name: String,
    val description: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val clothing_items: List<WardrobeClothing> = emptyList()
)
