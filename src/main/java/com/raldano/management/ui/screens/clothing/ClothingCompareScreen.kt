/*
 * Shows a side-by-side comparison of several clothing items, either as a full screen
 * (ClothingCompareScreen) or inside a dialog (CompareDialog). Both entry points ask
 * ClothingCompareViewModel to load the given ids in a LaunchedEffect. They then collect its
 * uiState and show a spinner while loading, the error text if one is set, or the comparison body.
 * The body stacks CompareSection blocks: an image row, a radar chart of six scores, and
 * CompareDetailSection groups that hide themselves when no item has a value. Each value row goes
 * through CompareField, which highlights values that differ from the first filled one; "-" is the
 * shared empty marker throughout.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.components.RadarChart
import com.raldano.management.ui.components.RadarChartData
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.Config
import com.raldano.management.util.formatDateOnly
import com.raldano.management.util.getDisplayName

/**
 * Null or blank input becomes "-". Otherwise the trimmed text is returned, except that "极简" and
 * "极繁" are shortened to "简" and "繁"; for example " 极繁 " gives "繁", while any other value passes
 * through unchanged.
 */
private fun displayAestheticVisualAxis(raw: String?): String {
    val t = raw.orEmpty().trim()
    if (t.isEmpty()) return "-"
    return when (t) {
        "极简" -> "简"
        "极繁" -> "繁"
        else -> t
    }
}

/**
 * Same rules as displayAestheticVisualAxis: null or blank gives "-", "趋势流行" is shortened to "流行",
 * and any other trimmed value is returned as is.
 */
private fun displayAestheticTrendAxis(raw: String?): String {
    val t = raw.orEmpty().trim()
    if (t.isEmpty()) return "-"
    return when (t) {
        "趋势流行" -> "流行"
        else -> t
    }
}

/**
 * 对比页面（单独页面，不是弹窗）
 */
@Composable
fun ClothingCompareScreen(
    clothingIds: List<Int>,
    viewModel: ClothingCompareViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit
) {
    // Delegating to collectAsState recomposes the screen whenever the view model publishes a new
    // state.
    val uiState by viewModel.uiState.collectAsState()
    
    // 当页面显示时加载服装列表（支持1件或多件）
    LaunchedEffect(clothingIds) {
        // Keyed on clothingIds, so the load runs on first composition and again only when a
        // different id list arrives, not on every recomposition. Unlike CompareDialog, no minimum
        // count is enforced, so a single id is loaded too.
        viewModel.loadClothingList(clothingIds)
    }
    
    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = {
                    Text(
                        text = "服装对比",
                        style = DesignSystem.AppBar.titleTextStyle
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        if (uiState.isLoading) {
            // isLoading is checked before errorMessage, so the spinner wins when both are set;
            // both states fill the padded area and centre their content.
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (uiState.errorMessage != null) {
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                // The non-null assertion is covered by the errorMessage != null test on the branch
                // above.
                Text(text = uiState.errorMessage!!)
            }
        } else {
            // The whole body scrolls vertically through this modifier, while the image row inside
            // scrolls horizontally, so the two scroll directions do not compete.
            CompareContent(
                clothingList = uiState.clothingList,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
            )
        }
    }
}

/**
 * 对比内容组件
 */
@Composable
fun CompareContent(
    clothingList: List<Clothing>,
    modifier: Modifier = Modifier
) {
    // Padding is chained after the caller's scroll modifier, so it sits inside the scrolled
    // content; the extra bottom padding keeps the last section clear of the page edge.
    Column(
        modifier = modifier
            .padding(DesignSystem.cardPadding)
            .padding(bottom = DesignSystem.Page.bottom)
    ) {
        // Every section below is built only for a non-empty list; an empty list shows just the
        // hint text at the end.
        if (clothingList.isNotEmpty()) {
            // 图片对比（多件支持横向滚动）
            CompareSection(title = "图片对比") {
                // Each item gets a fixed 120×160 dp tile, and the row scrolls sideways so that
                // many items keep their size instead of being squeezed.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.lg)
                ) {
                    clothingList.forEachIndexed { index, clothing ->
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.sm)
                        ) {
                            Text(
                                text = "服装 ${index + 1}",
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                            // images holds ";"-separated entries and only the first, trimmed, is
                            // shown; for example "a.jpg; b.jpg" resolves
                            // Config.getImageUrl("a.jpg"). A null or blank images string leaves
                            // imageUrl null.
                            val imageUrl = clothing.images?.takeIf { it.isNotBlank() }?.let { 
                                Config.getImageUrl(it.split(";").firstOrNull()?.trim() ?: "")
                            }
                            Box(
                                modifier = Modifier
                                    .width(120.dp)
                                    .height(160.dp)
                                    .clip(RoundedCornerShape(DesignSystem.CornerRadius.small)),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // A null URL draws a tinted placeholder instead of requesting an
                                // image.
                                if (imageUrl != null) {
                                    AsyncImage(
                                        model = imageUrl,
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                } else {
                                    Surface(
                                        modifier = Modifier.fillMaxSize(),
                                        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                                    ) {
                                        ClothingImagePlaceholder()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            
            // 评分对比（多件支持，按顺序编号）
            if (clothingList.any { it.comfort_score != null || it.functionality_score != null }) {
                // This section appears only if at least one item has a comfort or functionality
                // score. Any missing score among the six axes is drawn as 0, so an item with only
                // comfort = 4 plots 4 on that axis and 0 on the others.
                CompareSection(title = "综合评分对比") {
                    val radarDataList = clothingList.map { clothing ->
                        RadarChartData(
                            comfort = (clothing.comfort_score ?: 0).toFloat(),
                            functionality = (clothing.functionality_score ?: 0).toFloat(),
                            fashion = (clothing.fashion_score ?: 0).toFloat(),
                            formality = (clothing.formality_score ?: 0).toFloat(),
                            rarity = (clothing.rarity_score ?: 0).toFloat(),
                            sportiness = (clothing.sportiness_score ?: 0).toFloat()
                        )
                    }
                    // One label per item, including the first, numbered from 1 in list order so
                    // that labels line up with the tiles above.
                    val labels = clothingList.mapIndexed { idx, _ -> "服装 ${idx + 1}" }
                    // The first item is passed as clothingData and all later items as
                    // standardData; with three items that gives one main series and two standard
                    // series.
                    RadarChart(
                        clothingData = radarDataList.firstOrNull() ?: RadarChartData(),
                        standardData = radarDataList.drop(1),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(320.dp),
                        standardLabels = labels
                    )
                }
            }
            
            // 对比字段（日期仅显示日期部分）
            CompareDetailSection(
                title = "基本信息",
                fields = listOf(
                    "名称" to clothingList.map { it.getDisplayName().takeIf { n -> n.isNotBlank() } ?: "-" },
                    "生日" to clothingList.map { it.created_time?.let { d -> formatDateOnly(d) } ?: "-" },
                    "服装大类" to clothingList.map { it.clothing_type ?: "-" },
                    "品牌" to clothingList.map { it.brand ?: "-" },
                    "尺码" to clothingList.map { it.size ?: "-" }
                )
            )
            // Every text field is trimmed and a blank result becomes "-", so CompareDetailSection
            // can drop a field, or a whole group, where no item has real content.
            CompareDetailSection(
                title = "风格与细节",
                fields = listOf(
                    "风格标签" to clothingList.map { it.style_tags.orEmpty().trim().ifBlank { "-" } },
                    "细节特征" to clothingList.map {
                        it.design_detail_features.orEmpty().trim().ifBlank { "-" }
                    }
                )
            )
            CompareDetailSection(
                title = "身型与身材",
                fields = listOf(
                    "适合身型" to clothingList.map {
                        // Body-type fields are shown as stored text; the ranges are not parsed, so
                        // values such as "160-170" are compared as plain strings.
                        it.suitable_body_types.orEmpty().trim().ifBlank { "-" }
                    },
                    "建议身高 (cm)" to clothingList.map {
                        it.suitable_height_cm_range.orEmpty().trim().ifBlank { "-" }
                    },
                    "建议体重 (kg)" to clothingList.map {
                        it.suitable_weight_kg_range.orEmpty().trim().ifBlank { "-" }
                    },
                    "身材参考" to clothingList.map {
                        it.suitable_body_metrics_hint.orEmpty().trim().ifBlank { "-" }
                    }
                )
            )
            // The minimal/maximal and trend axes go through the display helpers, so values
            // shortened there are also compared in CompareField in their shortened form.
            CompareDetailSection(
                title = "审美维度",
                fields = listOf(
                    "简/繁" to clothingList.map { displayAestheticVisualAxis(it.visual_minimal_maximal) },
                    "冷/暖（配色）" to clothingList.map {
                        it.color_warm_cool.orEmpty().trim().ifBlank { "-" }
                    },
                    "刚/柔" to clothingList.map {
                        it.structure_rigid_soft.orEmpty().trim().ifBlank { "-" }
                    },
                    "流行/经典" to clothingList.map {
                        displayAestheticTrendAxis(it.trend_popular_or_classic)
                    }
                )
            )
        } else {
            // Reached only when clothingList is empty.
            Text(
                text = "请选择至少两件服装进行对比",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(DesignSystem.Spacing.xl)
            )
        }
    }
}

/** 详情分组：某分组下所有字段均未填写（或全为短横线）时整段不显示。 */
@Composable
private fun CompareDetailSection(title: String, fields: List<Pair<String, List<String>>>) {
    // A field is kept if any value is non-blank and not "-"; for example ["-", "Cotton"] is kept,
    // but ["-", "-"] is dropped.
    val visible = fields.filter { (_, values) ->
        values.any { it.isNotBlank() && it != "-" }
    }
    // Returning here skips CompareSection entirely, so no empty titled box is drawn.
    if (visible.isEmpty()) return
    CompareSection(title = title) {
        // Blank values are turned into "-" before display so every column shows something; values
        // already "-" are unchanged.
        visible.forEach { (label, values) ->
            CompareField(
                label = label,
                values = values.map { v -> v.ifBlank { "-" } }
            )
        }
    }
}

/**
 * 对比弹窗组件
 */
@Composable
fun CompareDialog(
    clothingIds: List<Int>,
    onDismiss: () -> Unit,
    viewModel: ClothingCompareViewModel = hiltViewModel()
) {
    // The dialog reads the same uiState shape as the full screen, so the loading, error and
    // content branches below mirror it.
    val uiState by viewModel.uiState.collectAsState()
    
    // 当弹窗显示时加载服装列表（至少两件时）
    LaunchedEffect(clothingIds) {
        // A load is requested only for two or more ids; with fewer, no load is started and the
        // dialog renders whatever state the view model already holds.
        if (clothingIds.size >= 2) {
            viewModel.loadClothingList(clothingIds)
        }
    }
    
    // onDismissRequest and the close button both call onDismiss, so closing is always left to the
    // caller.
    Dialog(onDismissRequest = onDismiss) {
        // The surface takes 95% of the dialog width and 90% of its height, leaving a visible
        // margin around it.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .fillMaxHeight(0.9f),
            shape = RoundedCornerShape(16.dp)
        ) {
            // The header row takes its natural height; each state below uses weight(1f) to fill
            // only the space left beneath it.
            Column(modifier = Modifier.fillMaxSize()) {
                // 顶部关闭栏
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(DesignSystem.Spacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = "服装对比",
                        style = MaterialTheme.typography.titleLarge
                    )
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Default.Close, contentDescription = "关闭")
                    }
                }
                when {
                    uiState.isLoading -> {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                    uiState.errorMessage != null -> {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // errorMessage is read again here, so the elvis fallback guards
                            // against it being null at this point.
                            Text(text = uiState.errorMessage ?: "")
                        }
                    }
                    else -> {
                        // The scroll sits inside the weighted area, so the header with the close
                        // button stays fixed while the comparison scrolls.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .padding(DesignSystem.cardPadding)
                                .verticalScroll(rememberScrollState())
                        ) {
                            CompareDialogContent(uiState.clothingList)
                        }
                    }
                }
            }
        }
    }
}


/**
 * Builds the same sections as CompareContent from an already loaded list, with a 280 dp radar
 * chart and no separate empty-list branch. With an empty list, only the image section title
 * appears, because the radar condition is false and every detail group hides itself.
 */
@Composable
private fun CompareDialogContent(list: List<Clothing>) {
    // cardPadding is applied here as well as on the scrolling parent, so dialog content is inset
    // twice.
    Column(modifier = Modifier.padding(DesignSystem.cardPadding)) {
        // 图片对比
        CompareSection(title = "图片对比") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.lg)
            ) {
                list.forEachIndexed { index, clothing ->
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.sm)
                    ) {
                        Text(
                            text = "服装 ${index + 1}",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        // Same first-entry rule as the full screen: the text before the first ";"
                        // is trimmed and resolved, and a null or blank images string gives the
                        // placeholder.
                        val imageUrl = clothing.images?.takeIf { it.isNotBlank() }?.let {
                            Config.getImageUrl(it.split(";").firstOrNull()?.trim() ?: "")
                        }
                        Box(
                            modifier = Modifier
                                .width(120.dp)
                                .height(160.dp)
                                .clip(RoundedCornerShape(DesignSystem.CornerRadius.small)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            if (imageUrl != null) {
                                AsyncImage(
                                    model = imageUrl,
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                Surface(
                                    modifier = Modifier.fillMaxSize(),
                                    color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                                ) {
                                    ClothingImagePlaceholder()
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // 评分对比（雷达图：多件按数组下标对应字段，编号服装 1/2/...）
        if (list.any { it.comfort_score != null || it.functionality_score != null }) {
            CompareSection(title = "综合评分对比") {
                // Missing scores default to 0, exactly as in CompareContent, so both views plot
                // the same item the same way.
                val radarDataList = list.map { clothing ->
                    RadarChartData(
                        comfort = (clothing.comfort_score ?: 0).toFloat(),
                        functionality = (clothing.functionality_score ?: 0).toFloat(),
                        fashion = (clothing.fashion_score ?: 0).toFloat(),
                        formality = (clothing.formality_score ?: 0).toFloat(),
                        rarity = (clothing.rarity_score ?: 0).toFloat(),
                        sportiness = (clothing.sportiness_score ?: 0).toFloat()
                    )
                }
                val labels = list.mapIndexed { idx, _ -> "服装 ${idx + 1}" }
                // The first item is the main series and the rest are standard series; labels cover
                // every item in list order.
                RadarChart(
                    clothingData = radarDataList.firstOrNull() ?: RadarChartData(),
                    standardData = radarDataList.drop(1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(280.dp),
                    standardLabels = labels
                )
            }
        }
        
        CompareDetailSection(
            title = "基本信息",
            fields = listOf(
                "名称" to list.map { it.getDisplayName().takeIf { n -> n.isNotBlank() } ?: "-" },
                "生日" to list.map { it.created_time?.let { d -> formatDateOnly(d) } ?: "-" },
                "服装大类" to list.map { it.clothing_type ?: "-" },
                "品牌" to list.map { it.brand ?: "-" },
                "尺码" to list.map { it.size ?: "-" }
            )
        )
        CompareDetailSection(
            title = "风格与细节",
            fields = listOf(
                "风格标签" to list.map { it.style_tags.orEmpty().trim().ifBlank { "-" } },
                "细节特征" to list.map {
                    it.design_detail_features.orEmpty().trim().ifBlank { "-" }
                }
            )
        )
        CompareDetailSection(
            title = "身型与身材",
            fields = listOf(
                "适合身型" to list.map { it.suitable_body_types.orEmpty().trim().ifBlank { "-" } },
                "建议身高 (cm)" to list.map {
                    it.suitable_height_cm_range.orEmpty().trim().ifBlank { "-" }
                },
                "建议体重 (kg)" to list.map {
                    it.suitable_weight_kg_range.orEmpty().trim().ifBlank { "-" }
                },
                "身材参考" to list.map {
                    it.suitable_body_metrics_hint.orEmpty().trim().ifBlank { "-" }
                }
            )
        )
        CompareDetailSection(
            title = "审美维度",
            fields = listOf(
                "简/繁" to list.map { displayAestheticVisualAxis(it.visual_minimal_maximal) },
                "冷/暖（配色）" to list.map { it.color_warm_cool.orEmpty().trim().ifBlank { "-" } },
                "刚/柔" to list.map { it.structure_rigid_soft.orEmpty().trim().ifBlank { "-" } },
                "流行/经典" to list.map { displayAestheticTrendAxis(it.trend_popular_or_classic) }
            )
        )
    }
}

/**
 * Wraps a titled group: the title text sits above a lightly tinted rounded surface, and the
 * caller's content is laid out in a column with small, even spacing.
 */
@Composable
fun CompareSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.padding(vertical = DesignSystem.Spacing.md)
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(bottom = DesignSystem.Spacing.sm)
        )
        Surface(
            shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f)
        ) {
            Column(
                modifier = Modifier.padding(DesignSystem.Spacing.md),
                verticalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.xs)
            ) {
                // content runs in ColumnScope, so callers can use column modifiers such as weight
                // on their children.
                content()
            }
        }
    }
}

/**
 * Draws one labelled row with one equal-width cell per item. A cell is highlighted when it holds a
 * real value that differs from the first real value in the row. For example ["M", "-", "L"]
 * highlights only "L", while ["M", "M"] or ["M", "-"] highlights nothing.
 */
@Composable
fun CompareField(
    label: String,
    values: List<String>,
    maxLines: Int = 8 // 最大显示行数
) {
    // "-" and blank values are ignored when deciding whether items differ, so a missing value
    // never counts as a difference.
    val notNullValues = values.filter { it != "-" && it.isNotBlank() }
    // At least two real values, and two distinct ones among them, are needed before anything is
    // highlighted.
    val hasDifference = notNullValues.size > 1 && notNullValues.distinct().size > 1
    // The first real value is the reference; it is never highlighted itself, and every value equal
    // to it stays plain.
    val firstValue = notNullValues.firstOrNull()
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = DesignSystem.Spacing.xs),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.sm)
    ) {
        // A fixed 80 dp label column keeps the value cells aligned across rows.
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.width(80.dp)
        )
        
        // Values are drawn in list order, so each column lines up with the numbered tiles in the
        // image row.
        values.forEach { value ->
            val isDifferent = hasDifference && 
                value != "-" && 
                value.isNotBlank() &&
                value != firstValue
            
            // weight(1f) splits the remaining width equally among all items, however long their
            // text.
            Surface(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(4.dp),
                color = if (isDifferent) {
                    // Differing cells get a faint background in the highlight colour.
                    Color(0xFFFF9500).copy(alpha = 0.15f)
                } else {
                    Color.Transparent
                }
            ) {
                // Long text wraps up to maxLines (8 by default), and anything beyond that is cut
                // off.
                Text(
                    text = value,
                    style = MaterialTheme.typography.bodySmall,
                    color = if (isDifferent) {
                        Color(0xFFFF9500)
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                    maxLines = maxLines
                )
            }
        }
    }
}
