/*
 * Asks the view model to load analytics for the given wardrobe id.
 */
package com.raldano.management.ui.screens.wardrobe

internal fun LoadAnalyticsAction(viewModel: WardrobeAnalyticsViewModel, wardrobeId: Int) {
    viewModel.loadAnalytics(wardrobeId)
}
