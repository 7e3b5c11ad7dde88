/*
 * Repeats the analytics load for the wardrobe by making the same call used for the first load.
 */
package com.raldano.management.ui.screens.wardrobe

internal fun RetryLoadAction(
    viewModel: WardrobeAnalyticsViewModel,
    wardrobeId: Int
) {
    viewModel.loadAnalytics(wardrobeId)
}
