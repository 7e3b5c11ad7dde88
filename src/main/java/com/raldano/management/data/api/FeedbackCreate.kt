package com.raldano.management.data.api

// 意见反馈
data class FeedbackCreate(
    val content: String
)
