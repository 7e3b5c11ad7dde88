package com.raldano.management.ui.navigation

import androidx.navigation.NavHostController

/** Clothing detail's back action: pops the detail. */
internal class AppNavigationAppNavigationClosure5x1x7x1(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/** Clothing detail's edit action: opens the edit route of the item. */
internal class AppNavigationAppNavigationClosure5x1x7x2(private val navController: NavHostController) : (Int) -> Unit {
    override fun invoke(clothingId: Int) {
        navController.navigate("clothing_edit/$clothingId")
    }
}

/** Clothing detail's delete result: the item is gone, so the detail is popped. */
internal class AppNavigationAppNavigationClosure5x1x7x3(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
