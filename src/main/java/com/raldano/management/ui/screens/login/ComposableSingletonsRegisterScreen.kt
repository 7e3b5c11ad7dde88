/*
 * Holds fixed composable lambdas, each created once as a property value, so screen code can pass
 * the same instance as an icon, title, divider or text slot instead of building a new lambda on
 * every recomposition. None takes arguments or keeps state.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the register screen
internal object `ComposableSingletons$RegisterScreenKt` {

    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", Modifier.size(20.dp))
    }

    /**
     * The null content description marks this 48dp check icon as decorative, so accessibility
     * services skip it.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Outlined.Check, null, Modifier.size(48.dp))
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text("创建账号")
    }

    /**
     * Draws the same 20dp back arrow as lambda_1, but as a separate instance.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", Modifier.size(20.dp))
    }

    internal val lambda_5: @Composable () -> Unit = {
        Text("编辑资料")
    }

    internal val lambda_6: @Composable () -> Unit = {
        HorizontalDivider()
    }

    internal val lambda_7: @Composable () -> Unit = {
        HorizontalDivider()
    }

    /**
     * This and lambda_9 use a RowScope receiver, so they only fit slots that supply one.
     */
    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text("已有账号？")
    }

    internal val lambda_9: @Composable RowScope.() -> Unit = {
        Text("返回登录", Modifier)
    }

    internal val lambda_10: @Composable () -> Unit = {
        Text("获取中...")
    }
}
