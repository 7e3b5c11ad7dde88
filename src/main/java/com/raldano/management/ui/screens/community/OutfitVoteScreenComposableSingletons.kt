/*
 * Holds shared composable slots for an outfit-vote screen: an empty slot, a close icon, and fixed
 * button labels. The label lambdas take a RowScope receiver so they match a button's content slot.
 * lambda_4 and lambda_5 render identical text.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * [OutfitVoteScreen] 中使用的可组合 Lambda 单例类。
 */
@Suppress("UNUSED", "UNCHECKED_CAST")
public object `ComposableSingletons$OutfitVoteScreenKt` {

    /** 空内容。 */
    internal val lambda_1: @Composable () -> Unit = @Composable { }

    /** 关闭图标。 */
    internal val lambda_2: @Composable () -> Unit = @Composable {
        // A content description is set, so accessibility services can announce the icon.
        Icon(Icons.Default.Close, contentDescription = "关闭")
    }

    /** "重试"按钮标签。 */
    internal val lambda_3: @Composable RowScope.() -> Unit = @Composable { Text("重试") }

    /** "返回"按钮标签。 */
    internal val lambda_4: @Composable RowScope.() -> Unit = @Composable { Text("返回") }

    /** "返回"按钮标签。 */
    internal val lambda_5: @Composable RowScope.() -> Unit = @Composable { Text("返回") }

}
