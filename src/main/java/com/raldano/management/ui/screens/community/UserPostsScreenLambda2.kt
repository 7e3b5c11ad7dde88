/*
 * Supplies a single shared Int callback that ignores its argument entirely.
 */
package com.raldano.management.ui.screens.community

internal object UserPostsScreenLambda2 : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        }
}
