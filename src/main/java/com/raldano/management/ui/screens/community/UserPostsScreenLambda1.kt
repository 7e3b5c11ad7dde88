/*
 * Supplies a single shared no-argument callback whose invoke does nothing.
 */
package com.raldano.management.ui.screens.community

internal object UserPostsScreenLambda1 : Function0<Unit> {
    override fun invoke() {
        }
}
