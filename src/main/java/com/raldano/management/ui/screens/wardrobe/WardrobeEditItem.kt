/*
 * An id and a name, compared and hashed by value.
 */
package com.raldano.management.ui.screens.wardrobe

internal data class WardrobeEditItem(val id: Int, val name: String)
