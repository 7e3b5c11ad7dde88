/*
 * Pops back to the home route, keeping home itself and saving the state of popped screens.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object HomePopUpToBuilder : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
        builder.saveState = true
    }
}
