/*
 * Handles a successful interpretation: it stores the result, persists it with saveResult, switches
 * the phase to "result", drops the current pair and ends loading.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.AestheticTestInterpretResponse
import com.raldano.management.data.model.AestheticTestPairResponse
import com.google.gson.Gson

internal class InterpretSuccess(
    private val interpretResult: MutableState<AestheticTestInterpretResponse?>,
    private val context: Context,
    private val gson: Gson,
    private val phase: MutableState<String>,
    private val pair: MutableState<AestheticTestPairResponse?>,
    private val loading: MutableState<Boolean>
) : (AestheticTestInterpretResponse) -> Unit {
    override fun invoke(r: AestheticTestInterpretResponse) {
        interpretResult.value = r
        // The result is handed to saveResult with the Context and Gson before any screen state
        // changes.
        saveResult(context, gson, r)
        phase.value = "result"
        // Clearing the pair leaves no test pair in state once the result phase is active.
        pair.value = null
        loading.value = false
    }
}
