/*
 * Pairs a reported total count with the list of returned clothing items.
 */
package com.raldano.management.data.model

data class ClothingListResponse(
    val total: Int,
    val items: List<Clothing>
)
