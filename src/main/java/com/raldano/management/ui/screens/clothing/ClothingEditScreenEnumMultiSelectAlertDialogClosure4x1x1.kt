/*
 * Identity mapping that returns each string unchanged, typed as Any.
 */
package com.raldano.management.ui.screens.clothing

internal object ClothingEditScreenEnumMultiSelectAlertDialogClosure4x1x1 : (String) -> Any {
    override fun invoke(it: String): Any = it
}
