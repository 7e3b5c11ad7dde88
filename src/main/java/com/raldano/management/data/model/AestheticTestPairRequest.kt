/*
 * Gson request body that lists clothing IDs to exclude under exclude_clothing_ids.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class AestheticTestPairRequest(
    @SerializedName("exclude_clothing_ids")
    val excludeClothingIds: List<Int>
)
