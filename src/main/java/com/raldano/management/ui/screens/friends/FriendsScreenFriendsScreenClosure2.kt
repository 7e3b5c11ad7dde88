/*
 * A singleton callback whose invoke returns at once, with no side effects or state.
 */
package com.raldano.management.ui.screens.friends

internal object FriendsScreenFriendsScreenClosure2 : Function0<Unit> {
  override fun invoke() {
  }
}
