/*
 * A no-op (Int) -> Unit callback: invoking it ignores its argument and does nothing.
 */
package com.raldano.management.ui.screens.home

internal object HomeScreenHomeWeatherCardClosure : (Int) -> Unit {
                                    override fun invoke(p1: Int) {
                                    }
                                }
