/*
 * Payload holding only the id of the user to follow.
 */
package com.raldano.management.data.model

data class FollowCreate(
    val following_id: Int
)
