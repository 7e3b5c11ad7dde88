/*
 * Hilt singleton-component entry point exposing TokenManager to code that cannot receive it by
 * injection.
 */
package com.raldano.management.ui.navigation

import com.raldano.management.data.local.TokenManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface TokenManagerEntryPoint {
    fun tokenManager(): TokenManager
}
