/*
 * Runs a four-dimension style quiz. buildSession turns test rows into a gender step followed by
 * shuffled question steps, and each question's two letters are randomly assigned to left and
 * right. tallyCode then counts the letter picked for each question into a four-letter code, and
 * the URL helpers map question ids and codes to image addresses. STYLE_DIMENSIONS is indexed by
 * position in tallyCode and meaningForLetter, and the meaning lists must follow the same order.
 * Selections must be collected in exactly the order of the list buildSession returns.
 */
package com.raldano.management.util

import com.raldano.management.data.model.StyleQuizTestRowDto
import kotlin.random.Random

/**
 * 审美风格 4 维问答：题目随机、性别、左右顺序随机；结果字母由作答统计决定。
 */
object StyleQuizEngine {

    /**
     * letterA is counted in tally slot 0 and wins ties; letterB is counted in slot 1.
     */
    data class StyleDim(val letterA: Char, val letterB: Char)

    /**
     * Position in this list is the dimension index and also the letter's place in the result code.
     * For example, index 2 contributes G or R as the third letter.
     */
    val STYLE_DIMENSIONS: List<StyleDim> = listOf(
        StyleDim('M', 'P'),
        StyleDim('L', 'N'),
        StyleDim('G', 'R'),
        StyleDim('T', 'K'),
    )

    /** 与 [STYLE_DIMENSIONS] 顺序一致：与 [StyleDim.letterA]、[StyleDim.letterB] 一一对应。 */
    private val DIMENSION_MEANINGS_ZH: List<Pair<String, String>> = listOf(
        "" to "",
        "" to "",
        "" to "",
        "" to "",
    )

    /**
     * Paired with STYLE_DIMENSIONS by position, so 'M' reads as "Minimal" and 'P' as "Maximal".
     */
    private val DIMENSION_MEANINGS_EN: List<Pair<String, String>> = listOf(
        "Minimal" to "Maximal",
        "Cool" to "Warm",
        "Rigid" to "Soft",
        "Trendy" to "Classic",
    )

    /**
     * letterForLeft is letterA when swapLeftIsA is true, and letterB otherwise. tallyCode reads
     * only letterForLeft, letterForRight and dimensionIndex.
     */
    data class QuestionStep(
        val originalId: Int,
        val dimensionIndex: Int,
        val letterA: Char,
        val letterB: Char,
        val prompt: String,
        val swapLeftIsA: Boolean,
        val letterForLeft: Char,
        val letterForRight: Char,
    )

    enum class StepKind { Gender, Question }

    /**
     * buildSession fills only genderPrompt for the Gender step and only question for Question
     * steps.
     */
    data class SessionStep(
        val kind: StepKind,
        val genderPrompt: String? = null,
        val question: QuestionStep? = null,
    )

    /**
     * Adds a leading dot when missing after trimming, so "png" and " .png" both become ".png".
     */
    private fun normExt(ext: String): String = ext.trim().let { if (it.startsWith(".")) it else ".$it" }

    /**
     * 路径：`{baseUrl}{pathPrefix}/{gender}/test/{testRowId}{imageExt}`，两端返回同一地址。
     * [folder] 不是 `male`/`female` 时按 `female` 处理。
     */
    fun pairAbsoluteUrls(
        testRowId: Int,
        pathPrefix: String,
        imageExt: String,
        folder: String,
        baseUrl: String,
    ): Pair<String, String> {
        val pre = pathPrefix.trim().trimEnd(*charArrayOf())
        // The comparison is case-sensitive, so "Male" or an empty string falls back to the female
        // folder.
        val sub = if (folder == "male" || folder == "female") folder else "female"
        val ext = normExt(imageExt)
        val base = baseUrl.trimEnd(*charArrayOf())
        val one = "$base$pre/$sub/test/$testRowId$ext"
        return one to one
    }

    fun leftRightImageUrls(
        q: QuestionStep,
        pathPrefix: String,
        imageExt: String,
        gender: String,
        baseUrl: String,
    ): Pair<String, String> {
        // Only the exact string "male" selects the male folder; every other gender value uses
        // female.
        val folder = if (gender == "male") "male" else "female"
        val (u1, u2) = pairAbsoluteUrls(
            q.originalId,
            pathPrefix,
            imageExt,
            folder,
            baseUrl,
        )
        return if (q.swapLeftIsA) u1 to u2 else u2 to u1
    }

    /** 结果图：`{baseUrl}{pathPrefix}/{gender}/result/{CODE}{imageExt}`，[code] 仅保留 A–Z。 */
    fun resultImageUrl(
        code: String,
        pathPrefix: String,
        imageExt: String,
        gender: String,
        baseUrl: String,
    ): String? {
        // For example, " mlg-t " becomes "MLGT", because digits, punctuation and spaces are
        // dropped.
        val cleaned = code.trim().uppercase().filter { it in 'A'..'Z' }
        // Callers get null instead of a URL ending in a bare "/result/" segment.
        if (cleaned.isEmpty()) return null
        val pre = pathPrefix.trim().trimEnd(*charArrayOf())
        val folder = if (gender == "male") "male" else "female"
        val ext = normExt(imageExt)
        val base = baseUrl.trimEnd(*charArrayOf())
        return "$base$pre/$folder/result/$cleaned$ext"
    }

    /**
     * 首步为性别题，其后为打乱顺序的题目，每题左右字母随机交换。
     */
    fun buildSession(rawTests: List<StyleQuizTestRowDto>, random: Random = Random.Default): List<SessionStep> {
        // Rejecting empty input guarantees the session has at least one question after the gender
        // step.
        if (rawTests.isEmpty()) throw IllegalArgumentException("题目数据为空")
        // The same Random also drives the swaps below, so a seeded Random reproduces the whole
        // session.
        val src = rawTests.shuffled(random)
        val steps = mutableListOf<SessionStep>()
        steps.add(SessionStep(StepKind.Gender, "你的性别是？"))
        for (row in src) {
            // A blank or multi-character letter field falls back to 'M' or 'P', the first
            // dimension's letters, whatever the row's dimension is.
            val a = row.letterA.trim().singleOrNull() ?: 'M'
            val b = row.letterB.trim().singleOrNull() ?: 'P'
            val swap = random.nextBoolean()
            val (llet, rlet) = if (swap) a to b else b to a
            steps.add(
                SessionStep(
                    kind = StepKind.Question,
                    question = QuestionStep(
                        originalId = row.id,
                        dimensionIndex = row.dimensionIndex.coerceIn(0, 3),
                        letterA = a,
                        letterB = b,
                        prompt = row.prompt,
                        swapLeftIsA = swap,
                        letterForLeft = llet,
                        letterForRight = rlet,
                    ),
                ),
            )
        }
        return steps
    }

    /**
     * @param selections 与 [session] 逐条对应；Question 步骤的取值为 "left" 或 "right"
     */
    fun tallyCode(session: List<SessionStep>, selections: List<String>): String {
        // selections runs in parallel with session, including an entry at the gender step's
        // position; that entry's value is never checked.
        if (session.size != selections.size) {
            throw IllegalArgumentException("题目与作答数量不一致")
        }
        // Holds one [countA, countB] pair per dimension.
        val tally = MutableList(STYLE_DIMENSIONS.size) { IntArray(2) }
        for (i in session.indices) {
            if (session[i].kind != StepKind.Question) continue
            val q = session[i].question ?: continue
            val pick = selections[i]
            // Any value other than "left" or "right" on a question step throws, which treats the
            // question as unanswered.
            val letter = when (pick) {
                "left" -> q.letterForLeft
                "right" -> q.letterForRight
                else -> throw IllegalArgumentException("存在未作答题目")
            }
            val di = q.dimensionIndex
            if (di !in STYLE_DIMENSIONS.indices) continue
            val dim = STYLE_DIMENSIONS[di]
            // A letter matching neither letter of its dimension is ignored. For example, the
            // fallback 'M' on a dimension-2 question adds nothing.
            when (letter) {
                dim.letterA -> tally[di][0]++
                dim.letterB -> tally[di][1]++
            }
        }
        return tally.mapIndexed { i, pair ->
            val dim = STYLE_DIMENSIONS[i]
            // Ties go to letterA, and so do dimensions with no answers, so a session whose answers
            // add no counts yields "MLGT".
            if (pair[0] >= pair[1]) dim.letterA else dim.letterB
        }.joinToString("")
    }

    /** 按 [isChinese] 返回字母所属维度的中/英释义；不属于任何维度时返回 null */
    private fun meaningForLetter(letter: Char, isChinese: Boolean): String? {
        // Matching is done on the uppercased letter, so 'm' resolves like 'M'.
        val c = letter.uppercaseChar()
        for (i in STYLE_DIMENSIONS.indices) {
            val (meaningA, meaningB) = if (isChinese) DIMENSION_MEANINGS_ZH[i] else DIMENSION_MEANINGS_EN[i]
            val dim = STYLE_DIMENSIONS[i]
            when (c) {
                dim.letterA -> return meaningA
                dim.letterB -> return meaningB
            }
        }
        return null
    }

    fun aestheticMbtiCodeDecodedLine(code: String, isChinese: Boolean): String {
        // Keeps at most four letters after filtering, so "mlgtx" becomes "MLGT".
        val cleaned = code.uppercase().filter { it in 'A'..'Z' }.take(4)
        if (cleaned.isEmpty()) return ""
        val sep = if (isChinese) "" else ", "
        // Letters outside the dimension table are dropped. In English, "MN" gives "Your code
        // means: MMinimal, NWarm".
        val parts = cleaned.mapNotNull { letter ->
            val m = meaningForLetter(letter, isChinese) ?: return@mapNotNull null
            "$letter$m"
        }
        val prefix = if (isChinese) "本条类型码释义：" else "Your code means: "
        return prefix + parts.joinToString(sep)
    }

    fun aestheticMbtiCodeLegendText(isChinese: Boolean): String = if (isChinese) {
        ""
    } else {
        "The four letters stand for four dimensions (in order): 1 — M/P: Minimal vs Maximal; 2 — L/N: Cool vs Warm; 3 — G/R: Rigid vs Soft; 4 — T/K: Trendy vs Classic."
    }

    /**
     * These are only declared here; nothing in this object reads them.
     */
    const val PREFS_NAME = "style_mbti_quiz"
    const val KEY_LAST_CODE = "last_code_v1"
    const val KEY_LAST_GENDER = "last_gender_v1"
}
