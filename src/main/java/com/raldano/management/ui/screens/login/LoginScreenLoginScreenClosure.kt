/*
 * A singleton no-op callback used by the login screen; invoke ignores every call.
 */
package com.raldano.management.ui.screens.login

internal object LoginScreenLoginScreenClosure : () -> Unit {
    override fun invoke() {}
}
