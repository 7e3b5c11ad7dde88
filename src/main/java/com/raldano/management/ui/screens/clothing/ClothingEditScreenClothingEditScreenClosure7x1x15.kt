/*
 * Turns a fit string into a token list by delegating to parseEnumTokensAllowSlash.
 */
package com.raldano.management.ui.screens.clothing

/**
 * 解析版型
 */
internal object ClothingEditScreenClothingEditScreenClosure7x1x15 : (String) -> List<String> {
    override fun invoke(fit: String): List<String> = parseEnumTokensAllowSlash(fit)
}
