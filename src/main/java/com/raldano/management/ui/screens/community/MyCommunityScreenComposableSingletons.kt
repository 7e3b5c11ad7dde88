package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/**
 * [MyCommunityScreen] 中使用的可组合 Lambda 单例类。
 */
@Suppress("UNUSED", "UNCHECKED_CAST")
public object `ComposableSingletons$MyCommunityScreenKt` {

    /**
     * Each singleton is registered with a fixed integer key and a non-tracking flag, so the same
     * lambda instance is reused across recompositions instead of being allocated again. Its body
     * is supplied by a separate closure object.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        -1912672240, false, ComposableSingletonsMyCommunityScreenKtClosure
    ) as @Composable () -> Unit

    /**
     * Same pattern as lambda_1, with its own distinct key; two singletons must never share a key.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        -63525807, false, ComposableSingletonsMyCommunityScreenKtClosure2
    ) as @Composable () -> Unit

    /**
     * Keys only need to be unique within this object. Their values carry no meaning beyond
     * identity.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        1100885154, false, ComposableSingletonsMyCommunityScreenKtClosure3
    ) as @Composable () -> Unit

    /**
     * Typed as a ColumnScope receiver because lambda_5 passes it as a Card's content, and Card
     * lays out its content in a column.
     */
    internal val lambda_4: @Composable ColumnScope.() -> Unit = composableLambdaInstance(
        46708634, false, ComposableSingletonsMyCommunityScreenKtClosure4
    ) as @Composable ColumnScope.() -> Unit

    /** 表面变体色的全宽卡片，内容为 [lambda_4]。 */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        1421798860, false, @Composable { _: LazyItemScope ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                content = lambda_4
            )
        }
    ) as @Composable LazyItemScope.() -> Unit

    /** 删除图标，使用错误色着色。 */
    internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(
        -4729940, false, @Composable {
            // The content description gives screen readers a spoken label for the icon, since the
            // icon has no visible text of its own.
            Icon(Icons.Default.Delete, contentDescription = "删除", tint = MaterialTheme.colorScheme.error)
        }
    ) as @Composable () -> Unit
}
