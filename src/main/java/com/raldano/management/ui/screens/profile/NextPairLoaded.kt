/*
 * Applies the next test pair to shared Compose state: it replaces the previous pair, may update
 * the round total, then ends loading.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.AestheticTestPairResponse

internal class NextPairLoaded(
    private val pair: MutableState<AestheticTestPairResponse?>,
    private val totalRounds: MutableIntState,
    private val loading: MutableState<Boolean>
) : (AestheticTestPairResponse) -> Unit {
    override fun invoke(it: AestheticTestPairResponse) {
        pair.value = it
        // Only a positive round count replaces the current total.
        it.roundCount?.takeIf { n -> n > 0 }?.let { totalRounds.intValue = it }
        // This runs last, so loading ends only once the new pair is stored.
        loading.value = false
    }
}
