package com.raldano.management.ui.screens.clothing

internal object ClothingEditScreenClothingMajorTypeDropdownClosure2x1 : (String) -> Unit {
    /**
     * Accepts and drops every keystroke so the field only changes through menu selection.
     */
    override fun invoke(it: String): Unit {
        // Typed input is ignored; the value is chosen from the menu.
    }
}
