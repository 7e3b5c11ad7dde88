/*
 * Supplies one shared Int callback that does nothing with its argument.
 */
package com.raldano.management.ui.screens.community

internal object UserPostsScreenLambda4 : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        }
}
