/*
 * A no-op callback that takes a WeatherCityOption. The city passed to it is ignored, so invoking
 * it changes no state.
 */
package com.raldano.management.ui.screens.home

import com.raldano.management.data.api.WeatherCityOption

internal object HomeScreenHomeWeatherCardClosure3 : (WeatherCityOption) -> Unit {
                                                    override fun invoke(p1: WeatherCityOption) {
                                                    }
                                                }
