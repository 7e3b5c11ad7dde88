/*
 * Text-change callback that writes the nickname into the edited profile state, storing blank or
 * whitespace-only input as null rather than text.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.UserProfileCreate

internal class EditDataNicknameUpdate(
    private val editDataState: MutableState<UserProfileCreate>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        editDataState.value = editDataState.value.copy(nickname = value.ifBlank { null })
    }
}
