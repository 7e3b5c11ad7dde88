/*
 * Turns one pick in a multi-round pair test into the next step by updating shared Compose state
 * and calling the view model. Each call builds the grown style and excluded-id lists and then
 * branches on the round counters. Before the last round it commits those lists, advances the round
 * and requests another pair. After the last round it sends the styles for interpretation through
 * the success and failure handlers. Both branches set loading to true, and the passed handlers
 * receive loading so they can change it.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class OptionPickHandler(
    private val viewModel: UserProfileViewModel,
    private val chosenStyles: MutableState<List<String>>,
    private val excludeIds: MutableState<List<Int>>,
    private val roundIndex: MutableIntState,
    private val totalRounds: MutableIntState,
    private val loading: MutableState<Boolean>,
    private val interpretResult: MutableState<com.raldano.management.data.model.AestheticTestInterpretResponse?>,
    private val context: android.content.Context,
    private val gson: com.google.gson.Gson,
    private val phase: MutableState<String>,
    private val pair: MutableState<com.raldano.management.data.model.AestheticTestPairResponse?>,
    private val errorMessage: MutableState<String?>,
) : (com.raldano.management.data.model.AestheticTestOptionDto, com.raldano.management.data.model.AestheticTestOptionDto) -> Unit {

    override fun invoke(
        chosen: com.raldano.management.data.model.AestheticTestOptionDto,
        other: com.raldano.management.data.model.AestheticTestOptionDto,
    ) {
        // A blank or null primary style makes the pick a no-op: no lists, counters or loading flag
        // change, so the same pair stays on screen.
        val prime = chosen.primaryStyle?.trim().orEmpty()
        if (prime.isEmpty()) {
            return
        }
        val newStyles = chosenStyles.value + prime
        // Both ids of the shown pair go into the excluded list, so one pick always adds two ids,
        // duplicates included.
        val newExclude = excludeIds.value + chosen.clothingId + other.clothingId
        // After the last round the collected styles are interpreted instead of loading another pair.
        if (roundIndex.intValue >= totalRounds.intValue) {
            // On this branch chosenStyles, excludeIds and roundIndex are not written; newStyles
            // goes straight to the interpret call.
            loading.value = true
            viewModel.interpretAestheticTest(
                newStyles,
                InterpretSuccess(
                    interpretResult,
                    context,
                    gson,
                    phase,
                    pair,
                    loading,
                ),
                InterpretError(errorMessage, loading),
            )
        } else {
            // The state is committed before the fetch so the counters already match the coming
            // pair. With 3 total rounds, a pick at round 2 moves roundIndex to 3, and the pick
            // after that interprets.
            chosenStyles.value = newStyles
            excludeIds.value = newExclude
            roundIndex.intValue = roundIndex.intValue + 1
            // The old pair is cleared here; NextPairLoaded receives pair and totalRounds for
            // the next one.
            pair.value = null
            loading.value = true
            viewModel.fetchAestheticTestPair(
                newExclude,
                NextPairLoaded(pair, totalRounds, loading),
                NextPairError(errorMessage, loading),
            )
        }
    }
}
