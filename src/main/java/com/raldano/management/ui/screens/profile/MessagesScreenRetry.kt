/*
 * A retry callback that reloads messages by calling loadMessages on the held view model.
 */
package com.raldano.management.ui.screens.profile

internal class MessagesScreenRetry(
  private val viewModel: MessagesViewModel,
) : Function0<Unit> {
  public override operator fun invoke() {
    viewModel.loadMessages()
  }
}
