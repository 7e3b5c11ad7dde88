/*
 * Saves the edited nickname and signature through the view model, sending blank fields as null,
 * and passes a callback that closes the edit dialog.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class SaveUserProfileAction(
    private val viewModel: UserProfileViewModel,
    private val editNicknameState: MutableState<String>,
    private val editSignatureState: MutableState<String>,
    private val showUserEditDialogState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * The dialog is not closed here; only the callback handed to updateUser closes it.
     */
    override fun invoke() {
        viewModel.updateUser(
            editNicknameState.value.ifBlank { null },
            editSignatureState.value.ifBlank { null },
            CloseUserEditDialogAfterSave(showUserEditDialogState),
        )
    }
}
