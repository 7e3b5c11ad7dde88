/*
 * Holds one user's profile and follow state; only id and username are required, and the other
 * fields have defaults.
 */
package com.raldano.management.data.model

data class UserInfo(
    val id: Int,
    val username: String,
    val nickname: String? = null,
    val avatar: String? = null,
    val is_following: Boolean = false,
    val is_friend: Boolean = false,  // 是否互关
    val created_at: String? = null
)
