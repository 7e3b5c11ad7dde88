/*
 * Handles a successful load when the screen opens on a previously saved result. It publishes the
 * image config and a personality lookup, then reads the saved code and gender through the context.
 * Only when both are present does the phase become "result"; otherwise a localized message is set
 * and the phase becomes "error".
 */
package com.raldano.management.ui.screens.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.StylePersonality16Dto
import com.raldano.management.data.model.StyleQuizImageConfigDto
import com.raldano.management.data.model.StyleQuizTestRowDto
import java.util.Locale

internal class StyleMbtiTestLoadSavedResult(
    private val context: Context,
    private val isChinese: Boolean,
    private val imageConfig: MutableState<StyleQuizImageConfigDto?>,
    private val typeMap: MutableState<Map<String, StylePersonality16Dto>>,
    private val resultCode: MutableState<String?>,
    private val resultGender: MutableState<String?>,
    private val phase: MutableState<String>,
    private val loadError: MutableState<String?>
) : (List<StyleQuizTestRowDto>, List<StylePersonality16Dto>, StyleQuizImageConfigDto) -> Unit {
    override fun invoke(tests: List<StyleQuizTestRowDto>, personalities: List<StylePersonality16Dto>, cfg: StyleQuizImageConfigDto) {
        imageConfig.value = cfg
        // Keys are trimmed and upper-cased with the root locale, so " intj" and "INTJ" share one
        // entry; with duplicate codes, the last personality wins.
        typeMap.value = personalities.associateBy({ it.code.trim().uppercase(Locale.ROOT) }, { it })
        val pair = readSavedResult(context)
        if (pair.first != null && pair.second != null) {
            resultCode.value = pair.first!!
            resultGender.value = pair.second!!
            phase.value = "result"
        } else {
            loadError.value =
                if (isChinese) {
                    "暂无保存的结果，请先完成测试。"
                } else {
                    "No saved result yet."
                }

            phase.value = "error"
        }
    }
}
