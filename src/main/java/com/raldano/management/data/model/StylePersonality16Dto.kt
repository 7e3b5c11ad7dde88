package com.raldano.management.data.model

/** 十六种人格类型之一 */
data class StylePersonality16Dto(
    val code: String,
    val name: String,
    val animal: String,
    val introduce: String,
    val analysis: String? = null
) {
    fun analysisOrEmpty(): String = analysis.orEmpty()
}
