/*
 * Runs an aesthetic MBTI style quiz as a full-screen dialog and shows its result, plus an intro
 * card with two buttons. The dialog either starts a fresh quiz or shows the last saved result,
 * depending on the entry it receives. It keeps its progress in a string `phase` ("loading",
 * "error", "quiz", "result"), and `LaunchedEffect` moves it forward through the view model's load
 * callbacks. The quiz body and the image and gender tiles never change that state themselves: they
 * report taps upward through `onSelectSide`, `onNext` and `onStepIndex`. On the last step the
 * dialog computes the type code, stores it in SharedPreferences for a later "view saved", and
 * switches to the result body.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.raldano.management.data.model.StylePersonality16Dto
import com.raldano.management.data.model.StyleQuizImageConfigDto
import com.raldano.management.data.model.StyleQuizTestRowDto
import com.raldano.management.ui.components.ArtisticBackground
import com.raldano.management.ui.theme.DopaminePurple
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.Config
import com.raldano.management.util.StyleQuizEngine
import java.util.Locale

/**
 * Entry point of the quiz dialog. All local state is remembered with `entry` as key, so passing a
 * different entry discards the old session, selections and result. State is also dropped whenever
 * `visible` becomes false, because composition returns before any `remember` runs.
 */
@Composable
fun StyleMbtiTestFullScreenDialog(
    visible: Boolean,
    entry: StyleMbtiTestSheetEntry,
    isChinese: Boolean,
    viewModel: UserProfileViewModel,
    onDismiss: () -> Unit
) {
    if (!visible) return
    val context = LocalContext.current
    // Drives which body is drawn below. It starts at "loading" so a spinner shows until a load
    // callback moves it to "quiz", "result" or "error".
    val phaseState = remember(entry) { mutableStateOf("loading") }
    var phase by phaseState
    val loadErrorState = remember(entry) { mutableStateOf<String?>(null) }
    var loadError by loadErrorState
    val imageConfigState = remember(entry) { mutableStateOf<StyleQuizImageConfigDto?>(null) }
    val imageConfig by imageConfigState
    val testsState = remember(entry) { mutableStateOf<List<StyleQuizTestRowDto>?>(null) }
    val typeMapState = remember(entry) { mutableStateOf<Map<String, StylePersonality16Dto>>(emptyMap()) }
    val typeMap by typeMapState
    // The ordered steps built from the loaded rows. It stays null for the saved-result entry,
    // which never enters the quiz phase.
    val sessionState = remember(entry) { mutableStateOf<List<StyleQuizEngine.SessionStep>?>(null) }
    var session by sessionState
    val stepIndexState = remember(entry) { mutableIntStateOf(0) }
    var stepIndex by stepIndexState
    // One entry per step index, holding "left", "right" or null when unanswered. It is a snapshot list,
    // so writes from the tap handlers recompose the quiz body.
    val selections = remember(entry) { mutableStateListOf<String?>() }
    // Set only by a Gender step: "female" for the left side and "male" for the right side.
    // Question steps need it to build image URLs.
    val quizGenderState = remember(entry) { mutableStateOf<String?>(null) }
    var quizGender by quizGenderState
    val resultCodeState = remember(entry) { mutableStateOf<String?>(null) }
    var resultCode by resultCodeState
    val resultGenderState = remember(entry) { mutableStateOf<String?>(null) }
    var resultGender by resultGenderState

    // Restarts whenever `visible` or `entry` changes. The visibility guard repeats the early
    // return above, so the effect only ever runs while the dialog is shown.
    LaunchedEffect(visible, entry) {
        if (!visible) return@LaunchedEffect
        loadError = null
        when (entry) {
            StyleMbtiTestSheetEntry.ViewSaved -> {
                phase = "loading"
                // The view model is handed a success callback receiving test rows, personality
                // types and image config, plus a failure callback receiving a message. Only the
                // callbacks change local state.
                viewModel.loadStyleQuizContent(
                    StyleMbtiTestLoadSavedResult(context, isChinese, imageConfigState, typeMapState, resultCodeState, resultGenderState, phaseState, loadErrorState),
                    StyleMbtiTestLoadError(loadErrorState, phaseState)
                )
            }

            StyleMbtiTestSheetEntry.StartFresh -> {
                // All quiz state is reset before the load starts, so a restarted effect never
                // shows the answers or result of an earlier run while the new content loads.
                phase = "loading"
                stepIndex = 0
                selections.clear()
                quizGender = null
                resultCode = null
                resultGender = null
                session = null
                viewModel.loadStyleQuizContent(
                    StyleMbtiTestStartQuiz(imageConfigState, testsState, typeMapState, sessionState, selections, phaseState),
                    StyleMbtiTestStartError(loadErrorState, phaseState)
                )
            }

            else -> {}
        }
    }

    val title = if (isChinese) "审美 MBTI 测试" else "Aesthetic MBTI test"
    // State values are copied into local vals so the null checks below can smart-cast them inside
    // the `when` branches.
    val se = session
    val cfg = imageConfig
    val code = resultCode
    // 类型码统一去空格并转大写后查表
    val pers = if (code != null) typeMap[code.trim().uppercase(Locale.ROOT)] else null

    // `usePlatformDefaultWidth = false` lets the dialog content take the full screen width instead
    // of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        ArtisticBackground {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
                    TextButton(onClick = onDismiss) {
                        Text(if (isChinese) "关闭" else "Close")
                    }
                }
                when (phase) {
                    "loading" -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }

                    "error" -> {
                        // Falls back to an empty string when the failure callback delivered no
                        // message.
                        Text(
                            loadError ?: "",
                            modifier = Modifier.padding(16.dp),
                            color = MaterialTheme.colorScheme.error
                        )
                    }

                    "quiz" -> {
                        // If the session or image config is still null, nothing is drawn below the
                        // header.
                        if (se != null && cfg != null) {
                            styleMbtiQuizBody(
                                isChinese = isChinese,
                                session = se,
                                stepIndex = stepIndex,
                                selections = selections,
                                imageConfig = cfg,
                                quizGender = quizGender,
                                onSelectSide = StyleMbtiTestSelectionSetter(selections),
                                onNext = StyleMbtiTestSubmitStep(selections, se, context, stepIndexState, quizGenderState, resultCodeState, resultGenderState, phaseState, loadErrorState),
                                onStepIndex = StyleMbtiTestStepIndexSetter(stepIndexState)
                            )
                        }
                    }

                    "result" -> {
                        // Draws nothing if no personality entry matches the normalized code, for
                        // example when the code is absent from the loaded type map.
                        if (code != null && pers != null) {
                            // The poster URL needs `pathPrefix` and `imageExt` from the config.
                            // Without a config, `heroUrl` stays null and the result body shows its
                            // "no poster" notice instead.
                            val heroUrl = if (cfg != null) {
                                StyleQuizEngine.resultImageUrl(
                                    code,
                                    cfg.pathPrefix,
                                    cfg.imageExt,
                                    resultGender ?: "female",
                                    Config.BASE_URL
                                )
                            } else {
                                null
                            }
                            styleMbtiResultBody(isChinese, code, pers, heroUrl)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns the last stored code and gender from the private "style_mbti_quiz" preferences. Each
 * value is null if it was never written.
 */
internal fun readSavedResult(context: Context): Pair<String?, String?> {
    val sp = context.getSharedPreferences("style_mbti_quiz", Context.MODE_PRIVATE)
    return sp.getString("last_code_v1", null) to
        sp.getString("last_gender_v1", null)
}

/**
 * `apply()` updates the in-memory preferences at once and writes to disk in the background.
 * Passing a null gender to `putString` removes the stored gender key, so a later read returns null
 * for it.
 */
internal fun writeSavedResult(context: Context, code: String, gender: String?) {
    context.getSharedPreferences("style_mbti_quiz", Context.MODE_PRIVATE)
        .edit()
        .putString("last_code_v1", code)
        .putString("last_gender_v1", gender)
        .apply()
}

/**
 * One half of the gender step. Both the tappable label area and the button below it call the same
 * `onPick`, so either one selects this side.
 */
@Composable
private fun GenderMbtiSideColumn(
    modifier: Modifier = Modifier,
    isChinese: Boolean,
    isLeft: Boolean,
    selected: Boolean,
    mainLabel: String,
    tagLabel: String,
    onPick: () -> Unit
) {
    // A selected side gets a purple border. An unselected side gets a faint outline, so the
    // current choice stays visible after going back to this step.
    val lineColor = if (selected) DopaminePurple else MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .border(2.dp, lineColor, RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f))
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 88.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onPick)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    tagLabel,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    mainLabel,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // The button caption depends only on side and language. The main label (female or male)
        // comes from the caller.
        Button(onPick, Modifier.fillMaxWidth()) {
            Text(if (isChinese) (if (isLeft) "选左" else "选右") else (if (isLeft) "Left" else "Right"))
        }
    }
}

/** 测验步骤：gender 步与 question 步。 */
@Composable
private fun styleMbtiQuizBody(
    isChinese: Boolean,
    session: List<StyleQuizEngine.SessionStep>,
    stepIndex: Int,
    selections: List<String?>,
    imageConfig: StyleQuizImageConfigDto,
    quizGender: String?,
    onSelectSide: (Int, String) -> Unit,
    onNext: () -> Unit,
    onStepIndex: (Int) -> Unit
) {
    // An out-of-range index, including any index into an empty session, draws nothing. Because of
    // this, the division below never runs with `total` equal to zero.
    val step = session.getOrNull(stepIndex) ?: return
    val total = session.size
    // Progress counts the current step as reached. With 10 steps, step index 0 gives 0.1 and the
    // last index, 9, gives 1.0.
    val prog = (stepIndex + 1).toFloat() / total
    // Null when this step has never been answered, which highlights neither side.
    val sel = selections.getOrNull(stepIndex)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "STEP ${stepIndex + 1} / $total",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.height(4.dp))
        LinearProgressIndicator(progress = prog, modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))

        when (step.kind) {
            StyleQuizEngine.StepKind.Gender -> {
                Text(
                    if (isChinese) "点击选左或选右" else "Tap Left or Right",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.height(8.dp))
                // Uses the step's own prompt when it has one, otherwise a built-in question in the
                // current language.
                Text(
                    text = step.genderPrompt ?: (if (isChinese) "你的性别是？" else "Your gender?"),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Left is labelled female and right is labelled male, which matches the
                    // side-to-gender mapping in the dialog's `onSelectSide`.
                    GenderMbtiSideColumn(
                        modifier = Modifier.weight(1f),
                        isChinese = isChinese,
                        isLeft = true,
                        selected = sel == "left",
                        mainLabel = if (isChinese) "女" else "Female",
                        tagLabel = "A",
                        onPick = {
                            onSelectSide(stepIndex, "left")
                            onNext()
                        }
                    )
                    GenderMbtiSideColumn(
                        modifier = Modifier.weight(1f),
                        isChinese = isChinese,
                        isLeft = false,
                        selected = sel == "right",
                        mainLabel = if (isChinese) "男" else "Male",
                        tagLabel = "B",
                        onPick = {
                            onSelectSide(stepIndex, "right")
                            onNext()
                        }
                    )
                }
            }

            StyleQuizEngine.StepKind.Question -> {
                // A Question step without question data returns from the whole function, because
                // `Column` is inline. That also skips the Back row below.
                val q = step.question ?: return
                Text(
                    if (isChinese) "点击选左或选右" else "Tap Left or Right",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = q.prompt,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(12.dp))
                // Images are built per gender, so without a gender only a hint is shown.
                // `return@Column` ends the column early, so the Back row is not drawn in this case
                // either.
                if (quizGender == null) {
                    Text(
                        if (isChinese) "请先通过第一题选择性别以加载配图。" else "Select gender in step 1 to load images.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error
                    )
                    return@Column
                } else {
                    // Returns the left and right image URLs for this question. They are built from
                    // the config's prefix and extension, the chosen gender and the app's base URL.
                    val (left, right) = StyleQuizEngine.leftRightImageUrls(
                        q,
                        imageConfig.pathPrefix,
                        imageConfig.imageExt,
                        quizGender,
                        Config.BASE_URL
                    )
                    // 图片地址变化时重建该行
                    key(left, right) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            quizImageBox(
                                url = left,
                                selected = sel == "left",
                                isChinese = isChinese,
                                isLeft = true,
                                onClick = {
                                    onSelectSide(stepIndex, "left")
                                    onNext()
                                }
                            )
                            quizImageBox(
                                url = right,
                                selected = sel == "right",
                                isChinese = isChinese,
                                isLeft = false,
                                onClick = {
                                    onSelectSide(stepIndex, "right")
                                    onNext()
                                }
                            )
                        }
                    }
                }
            }

            else -> {}
        }

        // Only backward navigation is offered here. Moving forward always happens by picking a
        // side.
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Disabled on the first step. The index check in `onClick` repeats that guard, so the
            // index can never go below 0.
            TextButton(
                onClick = {
                    if (stepIndex > 0) onStepIndex(stepIndex - 1)
                },
                enabled = stepIndex > 0
            ) {
                Text(if (isChinese) "上一题" else "Back")
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Declared on `RowScope` so that `weight(1f)` splits the row equally between the left and right
 * tiles. The whole tile is clickable.
 */
@Composable
private fun RowScope.quizImageBox(
    url: String,
    selected: Boolean,
    isChinese: Boolean,
    isLeft: Boolean,
    onClick: () -> Unit
) {
    // The same caption is used as the image's content description and as the visible label under
    // it.
    val cap = if (isChinese) (if (isLeft) "选左" else "选右") else (if (isLeft) "Left" else "Right")
    Column(
        modifier = Modifier
            .weight(1f)
            .clip(RoundedCornerShape(10.dp))
            .border(
                width = 2.dp,
                color = if (selected) DopaminePurple else MaterialTheme.colorScheme.outline.copy(alpha = 0.2f),
                shape = RoundedCornerShape(10.dp)
            )
            .clickable(onClick = onClick)
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed 200 dp height with `ContentScale.Fit` keeps both tiles the same size whatever the
        // aspect ratio of the source images.
        AsyncImage(
            model = url,
            contentDescription = cap,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.height(4.dp))
        Text(cap, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
    }
}

/**
 * Shows the code, name, animal and introduction from the personality entry, then an optional
 * analysis. Last comes either the poster image or a notice, and in both cases the code legend and
 * the decoded line.
 */
@Composable
private fun styleMbtiResultBody(
    isChinese: Boolean,
    code: String,
    dto: StylePersonality16Dto,
    heroUrl: String?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = code,
            style = MaterialTheme.typography.headlineSmall,
            color = DopaminePurple,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(4.dp))
        Text(dto.name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(2.dp))
        Text(dto.animal, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(12.dp))
        Text(dto.introduce, style = MaterialTheme.typography.bodyLarge)
        // The analysis heading is shown only when the analysis text is not blank.
        val analysis = dto.analysisOrEmpty()
        if (analysis.isNotBlank()) {
            Spacer(Modifier.height(12.dp))
            Text(
                if (isChinese) "深度解读" else "Analysis",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(6.dp))
            Text(analysis, style = MaterialTheme.typography.bodyMedium)
        }
        if (heroUrl != null) {
            Spacer(Modifier.height(16.dp))
            // The height is bounded to 200–400 dp, so a very tall or very short poster cannot
            // dominate or vanish from the scroll column.
            AsyncImage(
                model = heroUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 200.dp, max = 400.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.height(12.dp))
            val legend = StyleQuizEngine.aestheticMbtiCodeLegendText(isChinese)
            Text(
                text = legend,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The decoded line for this code is shown only when the engine returns non-blank text.
            val decoded = StyleQuizEngine.aestheticMbtiCodeDecodedLine(code, isChinese)
            if (decoded.isNotBlank()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = decoded,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        } else {
            // Shown instead of the poster when no URL could be built. The legend and decoded line
            // after it repeat the branch above.
            Spacer(Modifier.height(12.dp))
            Text(
                if (isChinese) "暂无结果配图（请在上传目录配置与类型码一致的海报图）"
                else "No poster image (configure server assets).",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(12.dp))
            val legend = StyleQuizEngine.aestheticMbtiCodeLegendText(isChinese)
            Text(
                text = legend,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            val decoded = StyleQuizEngine.aestheticMbtiCodeDecodedLine(code, isChinese)
            if (decoded.isNotBlank()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = decoded,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}

/**
 * Card with two equal-width buttons. It only forwards taps to `onStart` and `onViewSaved`, and
 * holds no state of its own.
 */
@Composable
fun StyleMbtiTestIntroCard(
    isChinese: Boolean,
    onStart: () -> Unit,
    onViewSaved: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
        )
    ) {
        Column(modifier = Modifier.padding(DesignSystem.cardPadding), horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Icon(
                    Icons.Filled.Psychology,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = DopaminePurple
                )
                Text(
                    if (isChinese) "审美 MBTI 测试" else "Aesthetic MBTI test",
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                Button(
                    onClick = onStart,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 34.dp),
                    shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    Text(if (isChinese) "开始测试" else "Start test")
                }
                // The outlined button uses a translucent purple fill and border, so it reads as
                // the secondary action next to the primary "Start" button.
                OutlinedButton(
                    onClick = onViewSaved,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 34.dp),
                    shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = DopaminePurple.copy(alpha = 0.12f),
                        contentColor = DopaminePurple
                    ),
                    border = BorderStroke(1.dp, DopaminePurple.copy(alpha = 0.32f)),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    Text(if (isChinese) "查看结果" else "View saved")
                }
            }
        }
    }
}
