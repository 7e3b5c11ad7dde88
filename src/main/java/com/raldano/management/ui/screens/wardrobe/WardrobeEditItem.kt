package com.raldano.management.ui.screens.wardrobe

/**
 * Pairs an item id with its display name.
 */
private data class WardrobeEditItem(val id: Int, val name: String)
