/*
 * Result of smart outfit generation: a required list of outfits and an optional message.
 */
package com.raldano.management.data.model

data class SmartOutfitResponse(
    val outfits: List<SmartOutfit>,
    val message: String? = null
)
