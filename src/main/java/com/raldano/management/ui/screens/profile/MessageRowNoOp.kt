/*
 * A singleton () -> Unit callback whose invoke does nothing.
 */
package com.raldano.management.ui.screens.profile

internal object MessageRowNoOp : Function0<Unit> {
  public override operator fun invoke() {
  }
}
