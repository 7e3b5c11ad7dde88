package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 风格测试题目：dimensionIndex 为 0–3，letterA / letterB 为该维度的两个字母 */
data class StyleQuizTestRowDto(
    val id: Int,
    @SerializedName("dimension_index")
    val dimensionIndex: Int,
    @SerializedName("letter_a")
    val letterA: String,
    @SerializedName("letter_b")
    val letterB: String,
    val prompt: String
)
