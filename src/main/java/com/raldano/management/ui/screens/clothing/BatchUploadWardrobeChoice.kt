/*
 * Says where a batch upload should file its items: nowhere, by gender, by season, into an existing
 * wardrobe id, or into a new named wardrobe.
 */
package com.raldano.management.ui.screens.clothing

sealed class BatchUploadWardrobeChoice {
    data object None : BatchUploadWardrobeChoice()
    data class Gender(val gender: String) : BatchUploadWardrobeChoice()
    data class Season(val season: String) : BatchUploadWardrobeChoice()
    data class Existing(val id: Int) : BatchUploadWardrobeChoice()
    data class NewName(val name: String) : BatchUploadWardrobeChoice()
}
