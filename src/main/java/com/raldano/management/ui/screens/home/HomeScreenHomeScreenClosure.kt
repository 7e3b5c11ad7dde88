/*
 * Supplies a shared (Int) -> Unit callback that ignores its argument and does nothing.
 */
package com.raldano.management.ui.screens.home

/** 空操作的 (Int) 回调占位。 */
internal object HomeScreenHomeScreenClosure : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
