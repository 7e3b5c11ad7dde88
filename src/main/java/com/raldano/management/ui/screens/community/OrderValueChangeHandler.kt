/*
 * Ignores the string it receives, so text edits change nothing.
 */
package com.raldano.management.ui.screens.community

internal object OrderValueChangeHandler : (String) -> Unit {
    override fun invoke(it: String) { }
}
