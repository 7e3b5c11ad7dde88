package com.raldano.management.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.raldano.management.ui.theme.StatusError
import com.raldano.management.ui.theme.StatusInfo
import com.raldano.management.ui.theme.StatusSuccess
import kotlinx.coroutines.delay

/** 提示停留时长 */
private const val ToastDurationMs = 2000L

@Composable
private fun AppToast(message: String, color: Color, onDismiss: () -> Unit) {
    // 显示一段时间后自动关闭
    LaunchedEffect(message) {
        delay(ToastDurationMs)
        onDismiss()
    }
    Popup(alignment = Alignment.BottomCenter, onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier.padding(bottom = 96.dp, start = 24.dp, end = 24.dp),
            shape = RoundedCornerShape(12.dp),
            color = color,
            shadowElevation = 4.dp
        ) {
            Text(text = message, color = Color.White, modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp))
        }
    }
}

@Composable
fun SuccessToast(message: String, onDismiss: () -> Unit) = AppToast(message, StatusSuccess, onDismiss)

@Composable
fun ErrorToast(message: String, onDismiss: () -> Unit) = AppToast(message, StatusError, onDismiss)

@Composable
fun InfoToast(message: String, onDismiss: () -> Unit) = AppToast(message, StatusInfo, onDismiss)
