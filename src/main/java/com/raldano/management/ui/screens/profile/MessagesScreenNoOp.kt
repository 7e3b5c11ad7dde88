/*
 * Another stateless singleton callback that ignores its invocation and returns Unit.
 */
package com.raldano.management.ui.screens.profile

internal object MessagesScreenNoOp : Function0<Unit> {
  public override operator fun invoke() {
  }
}
