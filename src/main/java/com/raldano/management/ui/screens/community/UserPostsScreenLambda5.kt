/*
 * A single shared Int callback; invoking it has no effect at all.
 */
package com.raldano.management.ui.screens.community

internal object UserPostsScreenLambda5 : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        }
}
