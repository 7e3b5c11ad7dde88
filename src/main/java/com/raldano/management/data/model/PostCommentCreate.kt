package com.raldano.management.data.model

data class PostCommentCreate(
    val content: String
)
