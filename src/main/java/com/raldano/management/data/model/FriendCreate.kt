/*
 * Carries the single user id sent when creating a friend.
 */
package com.raldano.management.data.model

data class FriendCreate(
    val user_id: Int
)
