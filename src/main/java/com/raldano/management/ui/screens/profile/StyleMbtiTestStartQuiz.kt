/*
 * Starts a new quiz once tests, personalities and image config arrive. It stores them, builds a
 * randomized session of steps from the tests and adds one selection slot per step, then sets the
 * phase to "quiz". The session and selections lists are shared with the selection setter and
 * submit step, which index both by the same step position.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.raldano.management.data.model.StylePersonality16Dto
import com.raldano.management.data.model.StyleQuizImageConfigDto
import com.raldano.management.data.model.StyleQuizTestRowDto
import com.raldano.management.util.StyleQuizEngine
import java.util.Locale
import kotlin.random.Random

internal class StyleMbtiTestStartQuiz(
    private val imageConfig: MutableState<StyleQuizImageConfigDto?>,
    private val tests: MutableState<List<StyleQuizTestRowDto>?>,
    private val typeMap: MutableState<Map<String, StylePersonality16Dto>>,
    private val session: MutableState<List<StyleQuizEngine.SessionStep>?>,
    private val selections: SnapshotStateList<String?>,
    private val phase: MutableState<String>
) : (List<StyleQuizTestRowDto>, List<StylePersonality16Dto>, StyleQuizImageConfigDto) -> Unit {
    override fun invoke(t: List<StyleQuizTestRowDto>, types: List<StylePersonality16Dto>, cfg: StyleQuizImageConfigDto) {
            imageConfig.value = cfg
            tests.value = t
            // Uses the same normalized code key as the saved-result load, so lookups behave alike.
            typeMap.value = types.associateBy({ it.code.trim().uppercase(Locale.ROOT) }, { it })
            val list = StyleQuizEngine.buildSession(t, Random.Default)
            session.value = list
            // One empty selection slot per session step
            repeat(list.size) { selections.add(null) }
            phase.value = "quiz"
    }
}
