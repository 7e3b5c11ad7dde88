/*
 * Shows one clothing item's details as a sheet: a top bar whose close button calls onDismiss, and
 * a scrollable body drawn by ClothingDetailContent. Fullscreen image requests are not shown here.
 * They are written into the caller's fullscreenImageUrl state, so the caller must observe it and
 * draw the viewer. Image index changes are ignored.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.screens.clothing.ClothingDetailContent

/**
 * Each fullscreen request overwrites the previous URL in fullscreenImageUrl, and this function
 * never resets it.
 */
@Composable
internal fun ClothingDetailSheetContent(
    clothing: Clothing,
    onDismiss: () -> Unit,
    fullscreenImageUrl: MutableState<String?>,
) {
    // The body applies paddingValues before verticalScroll, so the scrolling area starts below the
    // top bar instead of under it.
    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text("衣物详情") },
                navigationIcon = {
                    IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, "关闭") }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    titleContentColor = MaterialTheme.colorScheme.onBackground,
                ),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        ClothingDetailContent(
            clothing = clothing,
            onImageIndexChanged = {},
            onFullscreenImage = { fullscreenImageUrl.value = it },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
        )
    }
}
