/*
 * Extension that hands an item's image fields and catalog flag to
 * effectiveClothingThumbnailRawPath. JvmName fixes the Java class name.
 */
@file:JvmName("SmartOutfitKt")

package com.raldano.management.data.model

fun SmartOutfitItem.previewThumbnailRawPath(prefersGoodsMatting: Boolean): String? =
    effectiveClothingThumbnailRawPath(
        prefersGoodsMatting,
        images,
        images_goods_matting,
        null,
        is_reference_catalog == true
    )
