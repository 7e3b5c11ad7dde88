package com.raldano.management.ui.screens.friends

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

// Lambda lógico de contenido del LazyColumn
internal class UserSearchScreenUserSearchScreenClosure5x1x5(
    private val uiState: State<com.raldano.management.ui.screens.friends.UserSearchUiState>,
    private val viewModel: UserSearchViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The users list is read once per invocation. Every item lambda sees this same snapshot,
        // and the item count comes from it.
        val users = uiState.value.users
        val model = viewModel
        // Tipo de contenido por elemento
        val function = UserSearchScreenUserSearchScreenInvokeInlinedItemsDefaultClosure5x1x5x1
        // With a null key, items are identified by position, so a reordered or filtered list
        // reuses state by index rather than by user.
        lazyColumn.items(
            users.size,
            null,
            UserSearchScreenUserSearchScreenInvokeInlinedItemsDefaultClosure5x1x5x3(function, users),
            composableLambdaInstance(
                -632812321, true, UserSearchScreenUserSearchScreenInvokeInlinedItemsDefaultClosure5x1x5x4(users, model)
            )
        )
    }
}
