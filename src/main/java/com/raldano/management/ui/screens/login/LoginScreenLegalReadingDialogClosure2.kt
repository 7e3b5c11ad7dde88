/*
 * A second singleton callback whose invoke does nothing and holds no state.
 */
package com.raldano.management.ui.screens.login

internal object LoginScreenLegalReadingDialogClosure2 : () -> Unit {
    override fun invoke() {}
}
