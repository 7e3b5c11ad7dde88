/*
 * Installed in SingletonComponent, so code that can't use injection gets the TokenManager binding
 * through it from the application context, for example with EntryPointAccessors.fromApplication.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.local.TokenManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
/** Hilt 入口：获取 [TokenManager]。 */
interface TokenManagerEntryPoint {
    fun tokenManager(): TokenManager
}
