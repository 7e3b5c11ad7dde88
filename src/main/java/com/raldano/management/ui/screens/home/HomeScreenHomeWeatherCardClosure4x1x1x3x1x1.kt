/*
 * Click handler for a date choice that passes its fixed index to onSelectDate. It does nothing
 * while loadingWeatherForDate, captured when the handler is built, is true.
 */
package com.raldano.management.ui.screens.home

internal class HomeScreenHomeWeatherCardClosure4x1x1x3x1x1(
    private val loadingWeatherForDate: Boolean,
    private val onSelectDate: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        if (!loadingWeatherForDate) onSelectDate(index)
    }
}
