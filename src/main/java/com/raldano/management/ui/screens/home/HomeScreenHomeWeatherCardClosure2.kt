/*
 * A no-op () -> Unit callback: invoking it has no effect and returns immediately.
 */
package com.raldano.management.ui.screens.home

internal object HomeScreenHomeWeatherCardClosure2 : () -> Unit {
                                                    override fun invoke() {
                                                    }
                                                }
