/*
 * Wraps parseEnumTokensAllowSlash as a reusable String-to-token-list function value.
 */
package com.raldano.management.ui.screens.clothing

internal object ClothingEditScreenClothingEditScreenClosure7x1x20 : (String) -> List<String> {
    override fun invoke(it: String): List<String> = parseEnumTokensAllowSlash(it)
}
