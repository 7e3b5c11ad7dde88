/*
 * Composable screen for smart outfit recommendations. It collects the view model's uiState as
 * Compose State and starts the weather and wardrobe loads when it first enters composition. It
 * then shows a scaffold with a back-arrow top bar. The list body is built by
 * SmartOutfitLazyColumnContent from that state, the view model, the detail-navigation callback, 0
 * and the thumbnail preference.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.preferGoodsMattingThumbnails

/**
 * 智能穿搭推荐主屏幕
 * 加载天气与衣橱数据并展示穿搭推荐
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SmartOutfitScreen(
    viewModel: SmartOutfitViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit = {},
    onNavigateToClothingDetail: (Int) -> Unit = {}
) {
    // Kept as a State object instead of being unwrapped, so each place that reads its value
    // subscribes to later changes.
    val uiState = viewModel.uiState.collectAsState()

    // 初始化加载
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition, and again if
        // it leaves and comes back.
        viewModel.loadWeather()
        viewModel.loadWardrobes()
    }

    // The scaffold's paddingValues reserve room for the top bar and are applied before the page
    // padding, so the list starts below the bar.
    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = {
                    Text(
                        text = "智能穿搭",
                        style = DesignSystem.Text.screenTitle
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // The auto-mirrored arrow flips in right-to-left layouts, and screen
                        // readers announce its content description.
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = DesignSystem.Page.horizontal, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            // The list contents come from SmartOutfitLazyColumnContent, which reads uiState each
            // time the list is built.
            content = SmartOutfitLazyColumnContent(
                uiState,
                viewModel,
                onNavigateToClothingDetail,
                0,
                preferGoodsMattingThumbnails()
            )
        )
    }
}
