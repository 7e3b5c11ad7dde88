/*
 * Exposes the upload manager and API service from the application-wide component, so code that
 * cannot be injected, such as the application's startup code, can still fetch them.
 */
package com.raldano.management

import com.raldano.management.data.api.ApiService
import com.raldano.management.ui.screens.clothing.BatchUploadManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface UploadCompletionEntryPoint {
    fun batchUploadManager(): BatchUploadManager
    fun apiService(): ApiService
}
