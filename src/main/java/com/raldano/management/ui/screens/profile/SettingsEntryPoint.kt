/*
 * Exposes the TokenManager so settings code can reach the stored token.
 */
package com.raldano.management.ui.screens.profile

import com.raldano.management.data.local.TokenManager

/** 设置页获取 TokenManager 的 EntryPoint */
interface SettingsEntryPoint {
    fun tokenManager(): TokenManager
}
