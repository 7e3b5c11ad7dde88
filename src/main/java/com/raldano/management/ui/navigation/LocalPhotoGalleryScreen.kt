package com.raldano.management.ui.navigation

import android.provider.MediaStore
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * 本地图库：列出设备上的图片，点选返回文件路径；左右滑动交给 onSlide（-1 左、1 右）。
 */
@Composable
fun LocalPhotoGalleryScreen(
    onDismiss: () -> Unit,
    onImageSelected: (String) -> Unit,
    onTakePhoto: () -> Unit,
    onSlide: (Int) -> Boolean
) {
    val context = LocalContext.current
    val paths = remember {
        runCatching {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA), null, null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )?.use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }
        }.getOrNull().orEmpty()
    }
    Surface(modifier = Modifier.pointerInput(Unit) {
        var total = 0f
        detectHorizontalDragGestures(
            onDragStart = { total = 0f },
            onDragEnd = { onSlide(if (total < 0) -1 else 1) }
        ) { _, dragAmount -> total += dragAmount }
    }) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("选择图片")
            LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                items(paths) { path ->
                    AsyncImage(
                        model = path,
                        contentDescription = null,
                        modifier = Modifier.aspectRatio(1f).padding(2.dp).clickable { onImageSelected(path) }
                    )
                }
            }
            Row {
                TextButton(onClick = onTakePhoto) { Text("拍照") }
                TextButton(onClick = onDismiss) { Text("取消") }
            }
        }
    }
}
