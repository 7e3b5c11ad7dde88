/*
 * Pops back to the community route, keeping it on the stack and saving the state of popped
 * screens.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object CommunityPopUpToBuilder : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
        builder.saveState = true
    }
}
