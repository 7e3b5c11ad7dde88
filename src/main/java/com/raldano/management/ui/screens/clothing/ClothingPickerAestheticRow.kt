/*
 * Holds one aesthetic filter row: Chinese and English labels, the current value and the selectable
 * options.
 */
package com.raldano.management.ui.screens.clothing

data class ClothingPickerAestheticRow(
    val labelZh: String,
    val labelEn: String,
    val value: String,
    val options: List<String>,
)
