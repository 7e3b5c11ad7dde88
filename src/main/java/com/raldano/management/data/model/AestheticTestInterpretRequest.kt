/*
 * Gson request body that lists the chosen primary styles under the chosen_primary_styles key.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class AestheticTestInterpretRequest(
    @SerializedName("chosen_primary_styles")
    val chosenPrimaryStyles: List<String>
)
