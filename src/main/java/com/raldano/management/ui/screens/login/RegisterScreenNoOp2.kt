/*
 * A second no-argument callback whose invoke returns immediately without doing anything.
 */
package com.raldano.management.ui.screens.login

internal class RegisterScreenNoOp2 : () -> Unit {
    override fun invoke() {}
}
