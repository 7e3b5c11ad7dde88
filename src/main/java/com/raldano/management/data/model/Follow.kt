/*
 * Record linking a follower's user id to a followed user's id.
 */
package com.raldano.management.data.model

data class Follow(
    val id: Int,
    val follower_id: Int,
    val following_id: Int,
    val created_at: String? = null
)
