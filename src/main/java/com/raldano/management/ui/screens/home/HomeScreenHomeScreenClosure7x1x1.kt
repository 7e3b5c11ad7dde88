/*
 * Renders the home screen's scrollable content column inside the given padding: a top bar, an
 * optional weather card, an optional weather-based outfit section, and the wardrobe section. The
 * feature flags and the location-blocked flag are fixed when the object is built. Screen data is
 * read from uiState during composition, so state changes recompose the column. User actions go to
 * HomeViewModel, and the reference-catalog preference is written through HomeExperiencePrefs.
 * Saving an outfit shows a toast and then opens its detail.
 */
package com.raldano.management.ui.screens.home

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.data.api.WeatherCityOption
import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.SceneRecommendationOutfit
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.HomeExperiencePrefs

internal class HomeScreenHomeScreenClosure7x1x1(
    private val homeWeatherFeatureOn: Boolean,
    private val dailyOutfitFeatureOn: Boolean,
    private val tryEnableHomeWeather: () -> Unit,
    private val tryEnableDailyOutfit: () -> Unit,
    private val weatherLocationBlocked: Boolean,
    private val dailyOutfitIncludeRefCatalog: Boolean,
    private val onNavigateToClothingDetail: (Int) -> Unit,
    private val uiState: State<HomeUiState>,
    private val viewModel: HomeViewModel,
    private val context: Context,
    private val homePrefsEpoch: MutableState<Int>,
    private val gpsCoords: MutableState<String?>,
    private val onNavigateToOutfitDetail: (Int) -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The lambdas below capture these local copies rather than the constructor properties.
        val homeWeatherOn = homeWeatherFeatureOn
        val dailyOutfitOn = dailyOutfitFeatureOn
        val tryWeather = tryEnableHomeWeather
        val tryDailyOutfit = tryEnableDailyOutfit
        val locationBlocked = weatherLocationBlocked
        val refCatalog = dailyOutfitIncludeRefCatalog
        val clothingDetail = onNavigateToClothingDetail
        // Outer padding is applied before verticalScroll, so it stays fixed while the content
        // scrolls; sections are spaced 24.dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(
                    start = DesignSystem.Page.horizontal,
                    top = DesignSystem.Page.top,
                    end = DesignSystem.Page.horizontal,
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // The first flag is true whenever weather is off; the second is true only when both
            // features are off. For example, weather on and outfit off gives (false, false).
            HomeTopBar(
                !homeWeatherOn,
                !dailyOutfitOn && !homeWeatherOn,
                tryWeather,
                tryDailyOutfit,
            )
            if (homeWeatherOn) {
                HomeWeatherCard(
                    uiState.value.isLoading,
                    uiState.value.weather,
                    uiState.value.nickname,
                    uiState.value.selectedDateIndex,
                    uiState.value.loadingWeatherForDate,
                    uiState.value.selectedCity,
                    uiState.value.cityOptions,
                    locationBlocked,
                    { dayIndex: Int ->
                        if (!locationBlocked) {
                            // Day taps are ignored while location is blocked, so no weather
                            // request is made for the chosen day.
                            viewModel.loadWeatherForDay(dateIndex = dayIndex)
                        }
                    },
                    { viewModel.loadCityOptionsIfNeeded() },
                    { city: WeatherCityOption -> viewModel.changeCity(city) },
                )
                // With weather off this link is not shown; the top bar still receives
                // tryDailyOutfit for that case.
                if (!dailyOutfitOn) {
                    HomeEnableDailyOutfitLink(tryDailyOutfit)
                }
            }
            // All three conditions are required, so a blocked location hides the section even when
            // both features are on.
            if (homeWeatherOn && dailyOutfitOn && !locationBlocked) {
                HomeWeatherOutfitsSection(
                    uiState.value,
                    refCatalog,
                    { include: Boolean ->
                        HomeExperiencePrefs.setDailyOutfitIncludeReferenceCatalog(context, include)
                        // Incrementing the MutableState after the preference write recomposes
                        // anything reading homePrefsEpoch. The refresh then uses the current
                        // gpsCoords value, which may be null.
                        homePrefsEpoch.value = homePrefsEpoch.value + 1
                        viewModel.refreshWeatherBasedOutfits(gpsCoords.value)
                    },
                    clothingDetail,
                    { outfit: SceneRecommendationOutfit, index: Int ->
                        viewModel.saveWeatherBasedOutfit(
                            outfit,
                            index,
                            { created: Outfit ->
                                Toast.makeText(context, "搭配已保存", Toast.LENGTH_SHORT).show()
                                // On success the toast comes first, then navigation by the created
                                // outfit's id; on failure only the message is toasted.
                                onNavigateToOutfitDetail(created.id)
                            },
                            { msg: String ->
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                            },
                        )
                    },
                )
            }
            // The wardrobe section is shown regardless of feature flags or location state.
            HomeWardrobeSection(
                uiState.value,
                { wardrobeId: Int -> viewModel.selectWardrobe(wardrobeId) },
                clothingDetail,
            )
            // The padding above sets only start, top and end, so this adds the bottom margin at
            // the end of the scrolled content.
            Spacer(modifier = Modifier.height(DesignSystem.Page.bottom))
        }
    }
}
