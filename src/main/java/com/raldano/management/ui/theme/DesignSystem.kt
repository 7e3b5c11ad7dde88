package com.raldano.management.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * 设计系统规范 - 提供统一的设计规范和常量
 */
object DesignSystem {
    
    /**
     * 间距常量系统
     * 基于 4dp 基准单位
     */
    object Spacing {
        /** 超小间距 - 4dp */
        val xs = 4.dp
        
        /** 小间距 - 8dp */
        val sm = 8.dp

        /** 中等间距 - 12dp */
        val md = 12.dp
        
        /** 大间距 - 16dp */
        val lg = 16.dp
        
        /** 超大间距 - 20dp */
        val xl = 20.dp
        
        /** 特大间距 - 24dp */
        val xxl = 24.dp
        
        /** 超特大间距 - 32dp，大间距 */
        val xxxl = 32.dp
    }

    /**
     * 主内容区最大宽度 - 560dp
     */
    val ContentMaxWidth = 560.dp

    /** 首页/页面内大区块之间间距 */
    val sectionSpacing = 20.dp

    /** 默认卡片内边距 */
    val cardPadding = Spacing.lg

    /** 底部导航栏高度 */
    val bottomBarHeight = 48.dp

    /** 是否深色模式（与 ClothingManagementTheme 的默认一致） */
    val isDarkTheme: Boolean
        @Composable get() = isSystemInDarkTheme()
    
    /**
     * 圆角常量系统
     */
    object CornerRadius {
        /** 小圆角 - 8dp，小卡片、标签 */
        val small = 8.dp
        
        /** 中等圆角 - 12dp，通用卡片 */
        val medium = 12.dp
        
        /** 大圆角 - 16dp，主要卡片 */
        val large = 16.dp
        
        /** 胶囊形圆角 - 20dp */
        val pill = 20.dp
    }
    
    /**
     * 图标尺寸常量系统
     */
    object IconSize {
        /** 底部导航图标 - 24dp */
        val nav = 24.dp
        
        /** 顶部栏图标 - 24dp */
        val topBar = 24.dp
        
        /** 列表项图标 - 20dp */
        val list = 20.dp
        
        /** 标签图标 - 16dp */
        val tag = 16.dp
    }
    
    object Radius {
        val md = CornerRadius.medium
    }

    object Icon {
        val medium = IconSize.nav
        /** 图标按钮尺寸 - 40dp */
        val buttonSize = 40.dp
    }

    object Elevation {
        val xs = Shadow.lightElevation.dp
    }

    object Text {
        val screenTitle: TextStyle
            @Composable get() = MaterialTheme.typography.titleLarge
    }

    object AppBar {
        val titleTextStyle: TextStyle
            @Composable get() = MaterialTheme.typography.titleLarge
    }

    /**
     * 阴影层级系统
     */
    object Shadow {
        /** 轻度阴影 - elevation */
        const val lightElevation = 2
        /** 中度阴影 - elevation */
        const val mediumElevation = 4
        /** 强阴影 - elevation */
        const val strongElevation = 6
    }

    /** 主按钮高度 */
    val PrimaryButtonHeight = 48.dp

    /** 页面 padding（横向 12dp、顶部 12dp、底部 28dp） */
    object Page {
        /**
         * The page sides and top use Spacing.md, 12dp, rather than CardPadding, which is 16dp, so
         * card content sits 4dp further in than the page edge.
         */
        val horizontal = Spacing.md
        val top = Spacing.md
        /**
         * The bottom padding is 28dp, not a multiple of the 4dp unit taken from Spacing, so it has
         * to be changed here by hand.
         */
        val bottom = 28.dp
        /**
         * This is a getter, so every read builds a new PaddingValues, and later changes to the
         * fields above apply without any caching.
         */
        val paddingValues: PaddingValues
            get() = PaddingValues(start = horizontal, top = top, end = horizontal, bottom = bottom)
    }
}
