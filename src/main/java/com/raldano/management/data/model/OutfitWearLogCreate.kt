/*
 * Holds the request for logging an outfit wear; unlike the returned log, wearDate is required
 * here.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class OutfitWearLogCreate(
    @SerializedName("outfit_id") val outfitId: Int,
    @SerializedName("wear_date") val wearDate: String,
    val notes: String? = null,
)
