/*
 * Carries one message entry for a user, with its read state and sender; Gson maps the snake_case
 * JSON keys onto the camelCase fields through SerializedName.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only an explicit isOfficial of false makes isOfficialEffective return false: a null value
 * short-circuits the let to null, and null != false evaluates to true.
 */
data class UserMessageItem(
    val id: Int,
    @SerializedName("message_id")
    val messageId: Int,
    val title: String?,
    val content: String?,
    @SerializedName("sender_id")
    val senderId: Int? = null,
    @SerializedName("sender_username")
    val senderUsername: String? = null,
    @SerializedName("is_read")
    val isRead: Boolean,
    @SerializedName("read_at")
    val readAt: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("is_official")
    val isOfficial: Boolean? = null,
    @SerializedName("is_broadcast")
    val isBroadcast: Boolean? = null
) {
    /** 是否为官方消息。未返回该字段或为 true/null 时视为官方。 */
    fun isOfficialEffective(): Boolean = isOfficial?.let { it != false } != false
}
