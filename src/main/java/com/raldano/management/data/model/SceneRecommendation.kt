package com.raldano.management.data.model

/** 推荐单品的预览缩略图原始路径 */
fun SceneRecommendationItem.previewThumbnailRawPath(prefersGoodsMatting: Boolean): String? =
    effectiveClothingThumbnailRawPath(
        prefersGoodsMatting,
        images,
        images_goods_matting,
        null,
        is_reference_catalog == true
    )
