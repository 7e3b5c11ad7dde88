/*
 * Advances the quiz when the user confirms a step. A gender step sets the quiz gender. The final
 * step tallies a result code from all selections, then saves and shows it, while earlier steps
 * just move to the next index. Any exception during tallying or saving becomes the "error" phase
 * with its message.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.raldano.management.util.StyleQuizEngine

internal class StyleMbtiTestSubmitStep(
    private val selections: SnapshotStateList<String?>,
    private val se: List<StyleQuizEngine.SessionStep>,
    private val context: Context,
    private val stepIndex: MutableIntState,
    private val quizGender: MutableState<String?>,
    private val resultCode: MutableState<String?>,
    private val resultGender: MutableState<String?>,
    private val phase: MutableState<String>,
    private val loadError: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
            // With no choice at this step, nothing happens and the user stays on it.
            val side = selections.getOrNull(stepIndex.intValue) ?: return
            val step = se[stepIndex.intValue]
            if (step.kind == StyleQuizEngine.StepKind.Gender) {
                // "left" maps to female; any other side maps to male.
                quizGender.value = if (side == "left") "female" else "male"
            }
            if (stepIndex.intValue + 1 >= se.size) {
                if (selections.any { it == null }) return
                val letters = selections.filterNotNull()
                try {
                    val code = StyleQuizEngine.tallyCode(se, letters)
                    // Falls back to "female" when no gender step set a value.
                    val g = quizGender.value ?: "female"
                    resultCode.value = code
                    resultGender.value = g
                    writeSavedResult(context, code, g)
                    phase.value = "result"
                } catch (e: Exception) {
                    loadError.value = e.message
                    phase.value = "error"
                }
            } else {
                    stepIndex.intValue = stepIndex.intValue + 1
            }
    }
}
