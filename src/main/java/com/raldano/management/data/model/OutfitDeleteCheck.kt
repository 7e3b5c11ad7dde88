/*
 * Reports whether an outfit may be deleted, along with how many wear logs and posts refer to it.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class OutfitDeleteCheck(
    @SerializedName("wear_logs_count") val wearLogsCount: Int = 0,
    @SerializedName("posts_count") val postsCount: Int = 0,
    @SerializedName("can_delete") val canDelete: Boolean = true,
)
