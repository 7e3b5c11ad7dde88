/*
 * Passes a raw value, which may be null, to parseSemicolonList and returns the resulting list.
 */
package com.raldano.management.ui.screens.clothing

internal object ClothingEditScreenEnumMultiSelectAlertDialogClosure : (String?) -> List<String> {
    override fun invoke(raw: String?): List<String> = parseSemicolonList(raw)
}
