/*
 * Fills a lazy list with one UploadTaskCard per upload task, reading the current list from Compose
 * state and sending each card's cancel and retry actions to the view model by task id.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

internal class UploadProgressScreenUploadProgressScreenClosure3x2(
    private val tasks: State<List<UploadTask>>,
    private val viewModel: UploadProgressViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val taskList by tasks
        // Keying items by task id keeps each card's item state with its task when tasks are added,
        // removed or reordered.
        taskList.let { list ->
            lazyColumn.items(list, key = { it.id }) { task ->
                UploadTaskCard(
                    task = task,
                    onCancel = { viewModel.cancelTask(task.id) },
                    onRetry = { viewModel.restartTask(task.id) }
                )
            }
        }
    }
}
