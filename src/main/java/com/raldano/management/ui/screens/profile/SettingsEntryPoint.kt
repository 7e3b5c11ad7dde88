/*
 * Exposes the TokenManager so settings code can reach the stored token.
 */
package com.raldano.management.ui.screens.profile

import com.raldano.management.data.local.TokenManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** 设置页获取 TokenManager 的 EntryPoint */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SettingsEntryPoint {
    fun tokenManager(): TokenManager
}
