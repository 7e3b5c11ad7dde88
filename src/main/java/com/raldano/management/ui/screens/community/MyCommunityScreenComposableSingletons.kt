/*
 * Holds shared composable pieces used by a community screen: header and icon content, a
 * delete-confirmation title, and an empty-state block. The empty state is built in two layers,
 * with lambda_5 drawing a card and handing lambda_4 to it as the card's body.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * [MyCommunityScreen] 中使用的可组合 Lambda 单例类。
 */
@Suppress("UNUSED", "UNCHECKED_CAST")
public object `ComposableSingletons$MyCommunityScreenKt` {

    /** 标题。 */
    internal val lambda_1: @Composable () -> Unit = @Composable { Text("我的社区") }

    /** 返回图标。 */
    internal val lambda_2: @Composable () -> Unit = @Composable { Icon(Icons.Default.ArrowBack, contentDescription = "返回") }

    /** 删除确认标题。 */
    internal val lambda_3: @Composable () -> Unit = @Composable { Text("确认删除这条动态吗？") }

    /**
     * Typed with a ColumnScope receiver because Card's content slot expects that receiver type, so
     * lambda_5 can pass this value directly as the card body.
     */
    internal val lambda_4: @Composable ColumnScope.() -> Unit = @Composable {
        // Applies 16 dp of padding on every side and the theme's bodyLarge text style.
        Text(
            text = "还没有发布动态，去社区发布第一条吧！",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /** 表面变体色的全宽卡片，内容为 [lambda_4]。 */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = @Composable {
        // The LazyItemScope receiver lets this be emitted as an item inside a lazy list.
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
            content = lambda_4
        )
    }

    /** 删除图标，使用错误色着色。 */
    internal val lambda_6: @Composable () -> Unit = @Composable {
        // The tint is read from the theme's error color, so it follows the active color scheme.
        Icon(Icons.Default.Delete, contentDescription = "删除", tint = MaterialTheme.colorScheme.error)
    }
}
