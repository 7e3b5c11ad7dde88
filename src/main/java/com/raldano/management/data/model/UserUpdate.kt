/*
 * Nickname and signature values; each defaults to null and may be omitted.
 */
package com.raldano.management.data.model

data class UserUpdate(
    val nickname: String? = null,
    val signature: String? = null
)
