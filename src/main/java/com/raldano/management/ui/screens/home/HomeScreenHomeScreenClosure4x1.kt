/*
 * Each invocation overwrites the held MutableState value, null included, so composables reading
 * gpsCoords are recomposed with the new coordinates.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.runtime.MutableState

/** 将定位得到的坐标写入 [gpsCoords]。 */
internal class HomeScreenHomeScreenClosure4x1(
    private val gpsCoords: MutableState<String?>,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        gpsCoords.value = value
    }
}
