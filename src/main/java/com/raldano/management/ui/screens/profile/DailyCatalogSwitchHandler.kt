/*
 * Handles the switch that adds the reference catalog to daily outfits. Every toggle, on or off,
 * persists the value, clears the cached home outfits, then updates the switch state. There is no
 * consent step.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.raldano.management.ui.screens.home.HomeWeatherOutfitsCache
import com.raldano.management.util.HomeExperiencePrefs

internal class DailyCatalogSwitchHandler(
    private val context: Context,
    private val dailyIncludeRefCatalog: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(brush: Boolean) {
        HomeExperiencePrefs.setDailyOutfitIncludeReferenceCatalog(context, brush)
        // Cached outfits were built with the previous setting
        HomeWeatherOutfitsCache.clear(context)
        dailyIncludeRefCatalog.value = brush
    }
}
