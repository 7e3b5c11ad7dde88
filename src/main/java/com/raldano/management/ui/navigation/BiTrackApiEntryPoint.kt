/*
 * Hilt entry point on the singleton component that lets code outside constructor injection fetch
 * the app-wide ApiService.
 */
package com.raldano.management.ui.navigation

import com.raldano.management.data.api.ApiService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface BiTrackApiEntryPoint {
    fun apiService(): ApiService
}
