/*
 * Analytics screen snapshot: loaded data, whether a load is running, and any error text.
 */
package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.WardrobeAnalytics

data class WardrobeAnalyticsUiState(
    val analytics: WardrobeAnalytics? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
)
