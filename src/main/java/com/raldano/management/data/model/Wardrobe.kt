/*
 * Named wardrobe tied to a user id; description and timestamps may be null.
 */
package com.raldano.management.data.model

data class Wardrobe(
    val id: Int,
    val user_id: Int,
    val name: String,
    val description: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null
)
