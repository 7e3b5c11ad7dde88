/*
 * Int-accepting callback object with an empty body returning Unit.
 */
package com.raldano.management.ui.screens.community

internal object PostDetailScreenIntNoOp4 : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
