/*
 * Stateless no-argument callback that does nothing and returns Unit.
 */
package com.raldano.management.ui.screens.community

internal object CommentCardNoOp : () -> Unit {
    override fun invoke() = Unit
}
