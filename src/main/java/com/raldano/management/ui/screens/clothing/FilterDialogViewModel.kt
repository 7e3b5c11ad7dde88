/*
 * Loads the values for one clothing field from the API and exposes them, with loading and error
 * flags, as a read-only state flow. loadFieldValues cancels any earlier load and runs in
 * viewModelScope. Each update copies the previous FieldValuesState.
 */
package com.raldano.management.ui.screens.clothing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FilterDialogViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {
    /**
     * Only this class writes this flow; the UI collects fieldValuesState.
     */
    private val _fieldValuesState = MutableStateFlow(FieldValuesState())
    val fieldValuesState: StateFlow<FieldValuesState> = _fieldValuesState.asStateFlow()
    /**
     * Holds the in-flight load so the next call can cancel it; it is null before the first call.
     */
    private var loadJob: Job? = null

    fun loadFieldValues(
        field: String,
        search: String? = null,
        clothing_type: String? = null,
        brand: String? = null,
        suitable_gender: String? = null
    ) {
        // Each call starts a new coroutine and cancels the earlier one, so only the latest
        // request sets the state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Earlier values stay visible until a response replaces them.
            _fieldValuesState.value = _fieldValuesState.value.copy(isLoading = true, errorMessage = null)
            try {
                val response = apiService.getFieldValues(
                    field,
                    search,
                    clothing_type,
                    brand,
                    suitable_gender
                )
                if (response.isSuccessful) {
                    // A successful response with a null body only clears isLoading.
                    response.body()?.let { body ->
                        _fieldValuesState.value = _fieldValuesState.value.copy(
                            values = body.values,
                            isLoading = false
                        )
                    } ?: run {
                        _fieldValuesState.value = _fieldValuesState.value.copy(isLoading = false)
                    }
                } else {
                    // The previous values are kept; the HTTP status message is shown, or a fixed
                    // text when it is blank.
                    _fieldValuesState.value = _fieldValuesState.value.copy(
                        isLoading = false,
                        errorMessage = response.message().ifBlank { "加载失败" }
                    )
                }
            } catch (e: Exception) {
                // Rethrown so that a load cancelled by a newer call does not overwrite the newer
                // call's state with an error.
                if (e is CancellationException) throw e
                // Unlike the HTTP error branch, other exceptions also clear the values.
                _fieldValuesState.value = _fieldValuesState.value.copy(
                    values = emptyList(),
                    isLoading = false,
                    errorMessage = "加载失败: ${e.message}"
                )
            }
        }
    }
}
