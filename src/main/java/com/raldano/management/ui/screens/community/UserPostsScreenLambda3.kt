/*
 * A shared Int callback whose invoke ignores the value and returns.
 */
package com.raldano.management.ui.screens.community

internal object UserPostsScreenLambda3 : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        }
}
