/*
 * Splits a length string into tokens by delegating to parseEnumTokensAllowSlash and returning its
 * list.
 */
package com.raldano.management.ui.screens.clothing

/**
 * 解析长度
 */
internal object ClothingEditScreenClothingEditScreenClosure7x1x12 : (String) -> List<String> {
    override fun invoke(length: String): List<String> = parseEnumTokensAllowSlash(length)
}
