/*
 * Single-Int callback that ignores its argument and does nothing.
 */
package com.raldano.management.ui.screens.community

internal object PostDetailScreenIntNoOp2 : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
