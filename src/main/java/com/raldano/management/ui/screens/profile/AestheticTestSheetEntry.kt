package com.raldano.management.ui.screens.profile

/** 审美测试的进入模式 */
enum class AestheticTestSheetEntry {
    /** 开始新的测试 */
    StartFresh,
    /** 查看已保存的测试结果 */
    ViewSaved
}
