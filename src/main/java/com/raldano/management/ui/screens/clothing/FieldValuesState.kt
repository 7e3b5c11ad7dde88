/*
 * Load state for a list of string values, with a loading flag and optional error.
 */
package com.raldano.management.ui.screens.clothing

data class FieldValuesState(
    val values: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
)
