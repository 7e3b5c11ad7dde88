/*
 * Shared no-argument callback whose invoke does nothing and returns Unit.
 */
package com.raldano.management.ui.screens.community

internal object PostDetailScreenNoOp : () -> Unit {
    override fun invoke() = Unit
}
