/*
 * Carries a wardrobe name plus an optional description that defaults to null.
 */
package com.raldano.management.data.model

data class WardrobeCreate(
    val name: String,
    val description: String? = null
)
