/*
 * Runs a pairwise clothing preference test inside a full-screen dialog. Each round asks the view
 * model for two options and shows them side by side. A pick appends the chosen option's primary
 * style to the choice list and adds both ids to an exclusion list sent with the next fetch. After the last
 * round, or when the user taps Finish, the choices go to an interpret call; its response is shown
 * and saved as JSON in shared preferences, and the ViewSaved entry reads that JSON back without
 * running a test. All state sits in remembered holders keyed on the entry, and a phase string of
 * "pick" or "result" picks both the toolbar action and the body.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Style
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.raldano.management.data.model.AestheticTestInterpretResponse
import com.raldano.management.data.model.AestheticTestOptionDto
import com.raldano.management.data.model.AestheticTestPairResponse
import com.raldano.management.data.model.effectiveClothingThumbnailRawPath
import com.raldano.management.ui.components.ArtisticBackground
import com.raldano.management.ui.components.ArtisticButton
import com.raldano.management.ui.components.ArtisticButtonSize
import com.raldano.management.ui.theme.BearBrownDark
import com.raldano.management.ui.theme.BearBrownVeryLight
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.ui.theme.DopaminePurple
import com.raldano.management.util.Config
import com.google.gson.Gson

/**
 * Shared-preferences file name used by both saveResult and the ViewSaved branch; the writer and
 * the reader must use the same file and key or a saved result can never be found again.
 */
private const val PREFS_NAME = "aesthetic_preference_test"

/**
 * Holds the Gson-serialized interpret response. Only one result is kept, and each successful
 * interpret call overwrites it.
 */
private const val KEY_INTERPRET_JSON = "interpret_json_v1"
/**
 * Round count used until a pair response supplies roundCount. StartFresh also restores it, so a
 * server value from an earlier session does not carry over.
 */
private const val AESTHETIC_TEST_DEFAULT_TOTAL_ROUNDS = 8

/**
 * Builds the tag line shown under an option. styleTags is split on ";", each part is trimmed,
 * blanks are dropped, and the parts are joined with " · ", so " boho; ;minimal " becomes "boho ·
 * minimal". If the tags are null, blank or only separators, it falls back to the trimmed
 * primaryStyle. It returns null when that is blank too, and the tile then shows no tag line.
 */
private fun aestheticStyleTagsDisplayLine(dto: AestheticTestOptionDto): String? {
    val raw = dto.styleTags?.trim().orEmpty()
    if (raw.isNotEmpty()) {
        val parts = raw.split(";").map { it.trim() }.filter { it.isNotEmpty() }
        if (parts.isNotEmpty()) {
            return parts.joinToString(" · ")
        }
    }
    val single = dto.primaryStyle?.trim()?.takeIf { it.isNotEmpty() }
    return single
}

/**
 * Hosts the whole test flow. The entry value decides whether the dialog starts a new test or only
 * shows the stored result. Every callback into the view model writes back into the local state
 * holders, and recomposition then redraws the matching phase.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AestheticPreferenceTestFullScreenDialog(
    visible: Boolean,
    entry: AestheticTestSheetEntry,
    isChinese: Boolean,
    viewModel: UserProfileViewModel,
    onDismiss: () -> Unit
) {
    // Returning before the remember calls means the state below leaves composition while the
    // dialog is hidden, so each reopening starts from the defaults.
    if (!visible) return

    val context = LocalContext.current
    val gson = remember { Gson() }
    // Only "pick" and "result" are handled. Because the holder is keyed on entry, switching
    // between StartFresh and ViewSaved resets it to "pick".
    val phase = remember(entry) { mutableStateOf("pick") }
    // One-based round counter. A pick made when the next round would exceed totalRounds triggers
    // interpretation instead of another fetch.
    val roundIndex = remember(entry) { mutableIntStateOf(1) }
    val totalRounds = remember(entry) { mutableIntStateOf(AESTHETIC_TEST_DEFAULT_TOTAL_ROUNDS) }
    // Every option id shown so far. It is passed as excludeIds so later rounds ask for items not
    // yet seen.
    val usedClothingIds = remember(entry) { mutableStateOf<List<Int>>(emptyList()) }
    // Holds the chosen option's primary style per pick, in pick order. This list is exactly what
    // interpretAestheticTest receives.
    val choices = remember(entry) { mutableStateOf<List<String>>(emptyList()) }
    val currentPair = remember(entry) { mutableStateOf<AestheticTestPairResponse?>(null) }
    val interpretResult = remember(entry) { mutableStateOf<AestheticTestInterpretResponse?>(null) }
    val apiError = remember(entry) { mutableStateOf<String?>(null) }
    // Non-null while the nested clothing detail dialog is open; the id is the clothing item being
    // inspected.
    val imageDetailClothingId = remember(entry) { mutableStateOf<Int?>(null) }
    // Drives both spinners and disables the tiles and the Finish button, so no second request
    // starts while one is in flight.
    val isLoading = remember(entry) { mutableStateOf(false) }

    // Runs when the dialog appears or the entry changes. Error, result and current pair are
    // cleared first so content from an earlier entry is not shown while the new branch loads.
    LaunchedEffect(visible, entry) {
        if (!visible) return@LaunchedEffect
        apiError.value = null
        interpretResult.value = null
        currentPair.value = null
        when (entry) {
            // No network call here. On success the stored JSON becomes the result and the phase
            // jumps to "result". On missing or unparsable data the phase stays "pick" with no
            // pair, so only the error text appears.
            AestheticTestSheetEntry.ViewSaved -> {
                val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                val json = sp.getString(KEY_INTERPRET_JSON, null)
                if (json != null) {
                    try {
                        interpretResult.value = gson.fromJson(json, AestheticTestInterpretResponse::class.java)
                        phase.value = "result"
                    } catch (_: Exception) {
                        apiError.value = if (isChinese) "本地结果解析失败" else "Failed to parse saved result"
                    }
                } else {
                    apiError.value = if (isChinese) "暂无保存的测试结果，请先完成一次测试。" else "No saved result. Complete a test first."
                }
            }
            // Resets every counter and list, then requests the first pair with no exclusions. A
            // positive roundCount in the response replaces the default, and a null one keeps it.
            AestheticTestSheetEntry.StartFresh -> {
                phase.value = "pick"
                roundIndex.value = 1
                totalRounds.value = AESTHETIC_TEST_DEFAULT_TOTAL_ROUNDS
                usedClothingIds.value = emptyList()
                choices.value = emptyList()
                isLoading.value = true
                viewModel.fetchAestheticTestPair(
                    excludeIds = emptyList(),
                    onSuccess = PairLoaded(currentPair, totalRounds, isLoading),
                    onError = ErrorReceived(apiError, isLoading)
                )
            }
        }
    }

    // Setting usePlatformDefaultWidth to false lets the dialog fill the screen instead of the
    // narrow platform width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        ArtisticBackground {
            // Used by the Finish button; the final pick goes through OptionPickHandler. It sends the
            // choices made so far, saves the response, and switches to "result". On error the phase stays "pick" and
            // the error is shown, so Finish can be tapped again.
            fun finishInterpret() {
                // The list is read once at call time, so the request carries the choices as they
                // stand when Finish or the last pick fires.
                val list = choices.value
                isLoading.value = true
                apiError.value = null
                viewModel.interpretAestheticTest(
                    list,
                    InterpretSuccess(interpretResult, context, gson, phase, currentPair, isLoading),
                    InterpretError(apiError, isLoading)
                )
            }

            // Detail dialog drawn over the test when a tile's image, placeholder or Details label
            // is tapped. Dismissing it or tapping back clears the id, and the test resumes at the
            // same round with its state untouched.
            imageDetailClothingId.value?.let { id ->
                Dialog(
                    onDismissRequest = { imageDetailClothingId.value = null },
                    properties = DialogProperties(usePlatformDefaultWidth = false)
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        ArtisticBackground(modifier = Modifier.fillMaxSize()) {
                            ClothingDetailContent(id, imageDetailClothingId)()
                        }
                    }
                }
            }

            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { Text(if (isChinese) "审美偏好测试" else "Aesthetic Preference Test") },
                        navigationIcon = {
                            IconButton(onClick = onDismiss) {
                                Icon(Icons.Default.Close, contentDescription = if (isChinese) "关闭" else "Close")
                            }
                        },
                        actions = {
                            when (phase.value) {
                                "pick" -> {
                                    TextButton(
                                        onClick = { finishInterpret() },
                                        enabled = choices.value.isNotEmpty() && !isLoading.value
                                    ) {
                                        Text(if (isChinese) "结束" else "Finish")
                                    }
                                }
                                "result" -> {
                                    TextButton(onClick = onDismiss) {
                                        Text(if (isChinese) "完成" else "Done")
                                    }
                                }
                                else -> {}
                            }
                        }
                    )
                }
            ) { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                ) {
                    // This spinner covers pair fetches and the interpret call while picking. It is
                    // hidden in the result phase.
                    if (isLoading.value && phase.value != "result") {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 24.dp),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                    // Shows a fetch or interpret error, or one of the ViewSaved messages. Each new
                    // request clears it before starting.
                    apiError.value?.let { msg ->
                        Text(
                            text = msg,
                            color = MaterialTheme.colorScheme.error,
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                        )
                    }

                    when (phase.value) {
                        "pick" -> {
                            val pair = currentPair.value
                            // Nothing is drawn for picking until the first pair arrives; the
                            // spinner above covers the wait.
                            if (pair != null) {
                                PickingContent(
                                    roundIndex = roundIndex.value,
                                    totalRounds = totalRounds.value,
                                    response = pair,
                                    loading = isLoading.value,
                                    isChinese = isChinese,
                                    firstImageUrl = { opt -> firstImageUrl(opt) },
                                    onOpenClothingDetail = DetailClothingIdSetter(imageDetailClothingId),
                                    onPick = OptionPickHandler(
                                        viewModel, choices, usedClothingIds, roundIndex, totalRounds, isLoading,
                                        interpretResult, context, gson, phase, currentPair, apiError
                                    )
                                )
                            }
                        }
                        "result" -> {
                            // A null result draws nothing below the toolbar.
                            interpretResult.value?.let { res ->
                                ResultScroll(res, isChinese)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stateless view of one round. It shows the round header, then two tiles that each receive the
 * other option, so a pick reports both the winner and the loser. Below them come an optional
 * category line, optional style notes, and an inline spinner while loading.
 */
@Composable
private fun PickingContent(
    roundIndex: Int,
    totalRounds: Int,
    response: AestheticTestPairResponse,
    loading: Boolean,
    isChinese: Boolean,
    firstImageUrl: (AestheticTestOptionDto) -> String?,
    onOpenClothingDetail: (Int) -> Unit,
    onPick: (AestheticTestOptionDto, AestheticTestOptionDto) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.Style, contentDescription = null, modifier = Modifier.size(20.dp), tint = DopaminePurple)
            Text(
                text = if (isChinese) "第 $roundIndex / $totalRounds 轮" else "Round $roundIndex of $totalRounds",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = if (isChinese) "点击更喜欢的一件" else "Tap the one you prefer",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            OptionTile(
                dto = response.left,
                other = response.right,
                isChinese = isChinese,
                imageUrl = firstImageUrl(response.left),
                enabled = !loading,
                imageMemoryCacheKey = "aesthetic_${response.left.clothingId}",
                onOpenClothingDetail = onOpenClothingDetail,
                onPick = onPick
            )
            OptionTile(
                dto = response.right,
                other = response.left,
                isChinese = isChinese,
                imageUrl = firstImageUrl(response.right),
                enabled = !loading,
                imageMemoryCacheKey = "aesthetic_${response.right.clothingId}",
                onOpenClothingDetail = onOpenClothingDetail,
                onPick = onPick
            )
        }
        // Shown only for a non-blank category. When mixedCategory is exactly true the label
        // wording changes to the plural form; null or false uses the singular.
        response.category?.takeIf { it.isNotBlank() }?.let { cat ->
            Spacer(modifier = Modifier.height(12.dp))
            val catLabel = when {
                response.mixedCategory == true && isChinese ->
                    "本轮涉及品类：$cat"
                response.mixedCategory == true && !isChinese ->
                    "Categories: $cat"
                isChinese ->
                    "本轮品类：$cat"
                else ->
                    "Category: $cat"
            }
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = catLabel,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Each intro adds a bold style name over its muted description. The whole card is skipped
        // when the list is null or empty.
        response.categoryStyleIntros?.takeIf { it.isNotEmpty() }?.let { intros ->
            Spacer(modifier = Modifier.height(12.dp))
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
                )
            ) {
                Column(modifier = Modifier.padding(DesignSystem.cardPadding)) {
                    Text(
                        text = if (isChinese) "本轮两件服饰的风格与解读" else "Style notes for both items",
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    for (item in intros) {
                        Column(modifier = Modifier.fillMaxWidth().padding(bottom = DesignSystem.Spacing.sm)) {
                            Text(
                                text = item.style,
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = item.intro,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
        // A second, smaller spinner under the content, so loading stays visible even after the
        // list has scrolled past the top one.
        if (loading) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                CircularProgressIndicator(modifier = Modifier.height(28.dp))
            }
        }
    }
}

/**
 * Resolves a tile's image. The option's images, matting images and trimmed imageUrl (blank becomes
 * null) go to effectiveClothingThumbnailRawPath together with the reference flag. A null path
 * returns null and the tile shows its no-image placeholder; otherwise the path is passed through
 * Config.getImageUrl.
 */
private fun firstImageUrl(dto: AestheticTestOptionDto): String? {
    // A null isReferenceCatalog counts as a reference item; only an explicit false is treated as
    // non-reference.
    val isRef = dto.isReferenceCatalog != false
    val raw = effectiveClothingThumbnailRawPath(
        true,
        dto.images,
        dto.images_goods_matting,
        dto.imageUrl?.trim()?.takeIf { it.isNotEmpty() },
        isRef
    ) ?: return null
    return Config.getImageUrl(raw)
}

/**
 * One of the two cards in the round row; weight 1f makes the pair split the width equally. The
 * image, the placeholder and the Details label all open the detail view, and only the Choose
 * button records a pick. All of them are disabled together while loading.
 */
@Composable
private fun RowScope.OptionTile(
    dto: AestheticTestOptionDto,
    other: AestheticTestOptionDto,
    isChinese: Boolean,
    imageUrl: String?,
    enabled: Boolean,
    imageMemoryCacheKey: String,
    onOpenClothingDetail: (Int) -> Unit,
    onPick: (AestheticTestOptionDto, AestheticTestOptionDto) -> Unit
) {
    val context = LocalContext.current
    Card(
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
        )
    ) {
        Column(modifier = Modifier.padding(DesignSystem.Spacing.sm)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(RoundedCornerShape(DesignSystem.CornerRadius.small))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                if (imageUrl != null) {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .memoryCacheKey(imageMemoryCacheKey)
                            .diskCacheKey(imageMemoryCacheKey)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(enabled = enabled, onClick = DetailClickOne(onOpenClothingDetail, dto)),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(enabled = enabled, onClick = DetailClickTwo(onOpenClothingDetail, dto)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (isChinese) "无图" else "No image",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                Text(
                    text = if (isChinese) "详情" else "Details",
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium),
                    color = BearBrownDark,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp)
                        .clip(RoundedCornerShape(DesignSystem.CornerRadius.small))
                        .background(BearBrownVeryLight)
                        .clickable(enabled = enabled, onClick = DetailClickThree(onOpenClothingDetail, dto))
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The tag line is omitted when the helper finds neither style tags nor a primary
            // style. Long lines are cut at four lines.
            aestheticStyleTagsDisplayLine(dto)?.let { line ->
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = line,
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                    color = BearBrownDark,
                    textAlign = TextAlign.Center,
                    maxLines = 4
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // This tile's option is the chosen one and the other tile's option comes second, the
            // order OptionPickHandler reads.
            ArtisticButton(
                onClick = PickAction(onPick, dto, other),
                modifier = Modifier.fillMaxWidth(),
                text = if (isChinese) "选这件" else "Choose",
                size = ArtisticButtonSize.Small,
                enabled = enabled
            )
        }
    }
}

/**
 * Scrollable result page. It shows the interpretation summary in a card, followed by a centered
 * notice that the text is AI-generated.
 */
@Composable
private fun ResultScroll(response: AestheticTestInterpretResponse, isChinese: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = DesignSystem.Page.horizontal,
                top = DesignSystem.Page.top,
                end = DesignSystem.Page.horizontal,
                bottom = DesignSystem.Page.bottom
            )
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
            )
        ) {
            Column(modifier = Modifier.padding(DesignSystem.cardPadding)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(Icons.Default.AutoAwesome, contentDescription = null, modifier = Modifier.size(20.dp), tint = DopaminePurple)
                    Text(
                        text = if (isChinese) "审美解读" else "Interpretation",
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = response.aiSummary,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = if (isChinese) "内容由AI生成，仅供参考" else "Content is generated by AI and for reference only.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)
        )
    }
}

/**
 * Overwrites any earlier result under the single key. apply writes in the background, so the
 * success callback that calls this is not blocked.
 */
internal fun saveResult(context: Context, gson: Gson, response: AestheticTestInterpretResponse) {
    val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    sp.edit().putString(KEY_INTERPRET_JSON, gson.toJson(response)).apply()
}

/** 入口卡片：开始审美偏好测试 / 查看已保存结果 */
@Composable
fun AestheticPreferenceTestIntroCard(
    isChinese: Boolean,
    onStart: () -> Unit,
    onViewSaved: () -> Unit
) {
    // Only forwards the two callbacks; the caller decides whether the dialog opens and with which
    // entry.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
        )
    ) {
        Column(modifier = Modifier.padding(DesignSystem.cardPadding)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Icon(Icons.Default.Style, contentDescription = null, modifier = Modifier.size(20.dp), tint = DopaminePurple)
                Text(
                    text = if (isChinese) "发现新风格测试" else "New style discovery test",
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Start and View saved share the row equally by weight and keep a minimum height,
                // so both stay the same size when one label wraps.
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
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp, pressedElevation = 1.dp),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    Text(text = if (isChinese) "开始审美偏好测试" else "Start preference test")
                }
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
                    Text(text = if (isChinese) "查看已保存结果" else "View saved result")
                }
            }
        }
    }
}
