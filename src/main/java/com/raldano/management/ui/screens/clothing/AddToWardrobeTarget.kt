/*
 * Four alternative targets, each holding one value: an existing wardrobe id, a new name, a season
 * or a gender.
 */
package com.raldano.management.ui.screens.clothing

internal sealed class AddToWardrobeTarget {
    data class Existing(val wardrobeId: Int) : AddToWardrobeTarget()
    data class NewName(val name: String) : AddToWardrobeTarget()
    data class Season(val season: String) : AddToWardrobeTarget()
    data class Gender(val gender: String) : AddToWardrobeTarget()
}
