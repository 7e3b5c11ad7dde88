/*
 * Finds which original images lack a matching white-background image by pairing the two
 * semicolon-separated URL lists by position. For example, images "a;b;c" with matting "x;;" or
 * just "x" gives [1, 2]. A null matting list marks every index, and empty originals give an empty
 * list.
 */
package com.raldano.management.util

import com.raldano.management.data.model.Clothing

/** 按 `;` 分段，去除首尾空白并丢弃空段 */
private fun semicolonSegments(s: String?): List<String> =
    s?.split(";")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

/**
 * 原图与白底图按下标配对：
 * 凡 `images` 某段**无对应非空**白底 URL 即视为缺失；段数少于原图也判缺。
 */
fun missingGoodsMattingDisplayIndices(images: String?, imagesGoodsMatting: String?): List<Int> {
    val orig = semicolonSegments(images)
    if (orig.isEmpty()) return emptyList()
    val gm = imagesGoodsMatting?.split(";")?.map { it.trim() } ?: emptyList()
    return orig.indices.filter { i -> gm.getOrNull(i).isNullOrBlank() }
}

fun Clothing.missingGoodsMattingDisplayIndices(): List<Int> =
    missingGoodsMattingDisplayIndices(images, images_goods_matting)
