package com.raldano.management.ui.screens.clothing

/**
 * Fixed user-facing text shown when no clothing is found in an image.
 */
private const val NO_CLOTHING_MSG =
    "未检测到服饰，请确保图片中包含清晰的服饰（如衣服、裤子、鞋子等），建议重新拍摄或剪裁出服饰部分~"
