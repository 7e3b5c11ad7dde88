package com.raldano.management.data.model

data class User(
    val id: Int,
    val username: String,
    val nickname: String? = null,
    val avatar: String? = null,
    val signature: String? = null
)
