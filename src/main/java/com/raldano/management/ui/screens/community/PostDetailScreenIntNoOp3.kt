/*
 * Callback taking an Int that discards it and returns Unit.
 */
package com.raldano.management.ui.screens.community

internal object PostDetailScreenIntNoOp3 : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
