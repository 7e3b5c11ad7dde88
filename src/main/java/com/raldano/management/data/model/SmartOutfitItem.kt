/*
 * A clothing piece inside a generated outfit, identified by its required id, with Gson mapping
 * snake_case JSON keys onto the fields.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class SmartOutfitItem(
    val id: Int,
    val brand: String? = null,
    val category: String? = null,
    @SerializedName("clothing_type") val clothingType: String? = null,
    @SerializedName("main_color") val mainColor: String? = null,
    val images: String? = null,
    @SerializedName("images_goods_matting") val images_goods_matting: String? = null,
    @SerializedName("is_reference_catalog") val is_reference_catalog: Boolean? = null
)
