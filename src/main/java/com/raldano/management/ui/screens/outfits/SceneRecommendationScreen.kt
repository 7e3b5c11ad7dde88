/*
 * Builds the form that requests scene recommendations. It has dropdowns for occasion, style,
 * season and scope and a free-text description, and every value is read from the view model's
 * uiState and written back through function objects bound to the view model. The generate button
 * starts the request, and a LaunchedEffect collects the view model's navigateToResult flow and
 * forwards it to onNavigateToResult. The bottom-sheet variant creates the view model itself and
 * passes it in, so its result callback reads the occasion from the same instance the form edits.
 * When parentEntry is given, the view model is scoped to that back-stack entry.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LocalLanguageManager

/**
 * 场景推荐表单。[parentEntry] 给出时，视图模型挂在该返回栈条目上（底部弹层中使用）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SceneRecommendationScreen(
    parentEntry: NavBackStackEntry? = null,
    onNavigateBack: () -> Unit = SceneRecommendationScreenSceneRecommendationScreenClosure,
    onNavigateToResult: (() -> Unit)? = null,
    onNavigateToClothingDetail: (Int) -> Unit = SceneRecommendationScreenSceneRecommendationScreenClosure2,
    viewModel: SceneRecommendationViewModel = if (parentEntry != null) hiltViewModel(parentEntry) else hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val languageManager = LocalLanguageManager.current
    // Read once per composition. Every label on the form chooses between Chinese and English from
    // this value.
    val zh = languageManager.isChinese()
    // Each dropdown has its own remembered expanded flag, so opening one menu does not affect the
    // others.
    val occasionExpanded = remember { mutableStateOf(false) }
    val styleExpanded = remember { mutableStateOf(false) }
    val seasonExpanded = remember { mutableStateOf(false) }
    val scopeExpanded = remember { mutableStateOf(false) }
    // Each option pairs a Chinese label with an English one. The dropdown content objects receive
    // both the list and languageManager.
    val occasionOptions = listOf(
        "工作" to "Work", "约会" to "Date", "日常" to "Daily", "运动" to "Sports",
        "旅行" to "Travel", "居家" to "Home", "聚会" to "Party"
    )
    val styleOptions = listOf(
        "休闲" to "Casual", "正式" to "Formal", "运动" to "Sporty", "街头" to "Street",
        "简约" to "Minimal", "复古" to "Vintage", "优雅" to "Elegant"
    )
    // The season list has four entries, in spring-to-winter order.
    val seasonOptions = listOf("春" to "Spring", "夏" to "Summer", "秋" to "Autumn", "冬" to "Winter")
    // Scope options pair a fixed key ("my" or "community") with a display label already chosen
    // from zh, unlike the three lists above, which keep both languages.
    val scopeOptions = listOf(
        "my" to (if (zh) "我的衣橱" else "My wardrobe"),
        "community" to (if (zh) "社区衣物" else "Community")
    )
    // Both scopes are marked true here, and the map goes to the scope dropdown's content together
    // with the options.
    val scopeOptionEnabled = mapOf("my" to true, "community" to true)
    // One colors object is shared by all four dropdowns.
    val dropdownColors = OutlinedTextFieldDefaults.colors()

    // Keyed on the view model, so a different instance restarts the collection. collect suspends
    // for as long as the effect stays in composition, and each emission goes to an object that
    // wraps the possibly null onNavigateToResult.
    LaunchedEffect(viewModel) {
        viewModel.navigateToResult.collect(SceneRecommendationScreenSceneRecommendationScreenClosure3x1(onNavigateToResult))
    }

    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text(if (zh) "场景推荐" else "Scene outfits", style = DesignSystem.Text.screenTitle) },
                navigationIcon = SceneRecommendationScreenSceneRecommendationScreenClosure4x1(onNavigateBack, 0)
            )
        }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())
                .padding(horizontal = DesignSystem.Page.horizontal, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(if (zh) "场合" else "Occasion", style = MaterialTheme.typography.titleSmall)
            ExposedDropdownMenuBox(
                expanded = occasionExpanded.value,
                onExpandedChange = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x1x1(occasionExpanded),
                content = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x2(
                    dropdownColors, occasionExpanded, uiState, languageManager, occasionOptions, viewModel
                )
            )
            Text(if (zh) "风格" else "Style", style = MaterialTheme.typography.titleSmall)
            ExposedDropdownMenuBox(
                expanded = styleExpanded.value,
                onExpandedChange = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x3x1(styleExpanded),
                content = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x4(
                    dropdownColors, styleExpanded, uiState, languageManager, styleOptions, viewModel
                )
            )
            Text(if (zh) "季节" else "Season", style = MaterialTheme.typography.titleSmall)
            ExposedDropdownMenuBox(
                expanded = seasonExpanded.value,
                onExpandedChange = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x5x1(seasonExpanded),
                content = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x6(
                    dropdownColors, seasonExpanded, uiState, languageManager, seasonOptions, viewModel
                )
            )
            Text(if (zh) "描述" else "Description", style = MaterialTheme.typography.titleSmall)
            // The field shows whatever the view model holds. Each edit is sent to the view model
            // and appears only after uiState updates.
            OutlinedTextField(
                value = uiState.value.description,
                onValueChange = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x7(viewModel),
                modifier = Modifier.fillMaxWidth(),
                placeholder = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x8(languageManager),
                minLines = 3
            )
            Text(if (zh) "推荐范围" else "Scope", style = MaterialTheme.typography.titleSmall)
            ExposedDropdownMenuBox(
                expanded = scopeExpanded.value,
                onExpandedChange = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x9x1(scopeExpanded),
                content = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x10(
                    scopeOptions, languageManager, dropdownColors, scopeExpanded, uiState, scopeOptionEnabled, viewModel
                )
            )
            // Disabled while isLoading, so the button cannot start a second request while one is
            // running.
            Button(
                onClick = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x11(viewModel),
                enabled = !uiState.value.isLoading,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(if (uiState.value.isLoading) (if (zh) "生成中..." else "Generating...") else (if (zh) "生成推荐" else "Generate"))
            }
            // The error card is composed only while errorMessage is non-null.
            if (uiState.value.errorMessage != null) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                    content = SceneRecommendationScreenSceneRecommendationScreenClosure5x1x1x12(uiState)
                )
            }
        }
    }
}

/** 主屏底部弹层：场景推荐表单；生成成功后以所选场合回调。 */
@Composable
fun SceneRecommendationBottomSheetContent(
    onDismiss: () -> Unit,
    onRecommendationClick: (sceneType: String) -> Unit
) {
    // The view model is obtained here and passed in explicitly, so the lambda below reads the
    // occasion from the same instance the form writes to.
    val viewModel: SceneRecommendationViewModel = hiltViewModel()
    SceneRecommendationScreen(
        onNavigateBack = onDismiss,
        onNavigateToResult = { onRecommendationClick(viewModel.uiState.value.occasion.ifEmpty { "all" }) },
        viewModel = viewModel
    )
}
