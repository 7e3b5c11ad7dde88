@file:JvmName("ClothingEditViewModelKt")

package com.raldano.management.ui.screens.clothing

/**
 * Message shown when the image is judged to contain no clothing.
 */
private const val NO_CLOTHING_MSG_ZH =
    "图片需包含服饰，可以尝试剪裁放大服饰部分。"
