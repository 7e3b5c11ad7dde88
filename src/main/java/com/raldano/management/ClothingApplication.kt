/*
 * At startup, fetches the upload manager and API service from the application-wide component, then
 * watches the upload state on the main thread for as long as the process lives. Each emitted state
 * that reports completion while a current task id is stored is passed to the upload completion
 * handler, together with the manager, the application, the API service and the same scope. The
 * scope is never cancelled, so the watcher outlives every screen.
 */
package com.raldano.management

import android.app.Application
import com.raldano.management.data.api.ApiService
import com.raldano.management.ui.screens.clothing.UploadCompletionHandler
import com.raldano.management.ui.screens.clothing.UploadTaskStore
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltAndroidApp(Application::class)
class ClothingApplication : Hilt_ClothingApplication() {
    override fun onCreate() {
        super.onCreate()
        
        // 获取 BatchUploadManager 和 ApiService 实例
        val entryPoint = EntryPointAccessors.fromApplication(
            this,
            UploadCompletionEntryPoint::class.java
        )
        // Both instances come from the singleton component through the entry point, because an
        // Application cannot take constructor or field injection the way screens do.
        val uploadManager = entryPoint.batchUploadManager()
        val apiService = entryPoint.apiService()
        
        // 使用独立的协程作用域，确保在后台也能处理上传完成事件
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        
        // 监听上传完成事件（全局监听，确保在后台也能处理）
        scope.launch {
            // Collection only ends when the scope is cancelled, and the supervisor job keeps a
            // failure in the completion handler's child coroutines from cancelling this watcher.
            uploadManager.uploadState
                .onEach { state ->
                // 检测上传完成事件
                if (state.uploadComplete && UploadTaskStore.getCurrentTaskId() != null) {
                    // 使用上传完成处理器处理
                    UploadCompletionHandler.onUploadComplete(state, uploadManager, this@ClothingApplication, apiService, scope)
                }
                }
                .collect()
        }
    }
}
