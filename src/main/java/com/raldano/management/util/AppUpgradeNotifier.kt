/*
 * Checks 403 responses for a JSON body with upgrade_required set to true, and emits an
 * AppUpgradeUiEvent to collectors of events. Once sessionNotified is set, later calls return
 * early.
 */
package com.raldano.management.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject

/**
 * 403 且 JSON 含 upgrade_required=true 时，发出一次升级提示事件（每个会话仅一次）。
 */
object AppUpgradeNotifier {
    /**
     * With no replay, a collector that subscribes after an emission misses that event. The one
     * buffer slot lets tryEmit succeed while no collector is suspended.
     */
    private val _events = MutableSharedFlow<AppUpgradeUiEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )

    val events: SharedFlow<AppUpgradeUiEvent> = _events.asSharedFlow()

    @Volatile
    private var sessionNotified = false

    fun notifyFromJsonBody(statusCode: Int, jsonBody: String?) {
        if (statusCode != 403) return
        if (jsonBody.isNullOrBlank() || sessionNotified) return
        try {
            val o = JSONObject(jsonBody)
            if (!o.optBoolean("upgrade_required", false)) return
            // The flag is set before emitting, so a dropped emit is not retried.
            sessionNotified = true
            val message = o.optString("detail", "请更新到最新版本以继续使用。")
                .ifBlank { "请更新到最新版本以继续使用。" }
            // An explicit JSON null and a blank store_url both become null.
            val storeUrl = if (o.isNull("store_url")) null else o.optString("store_url", "").takeIf { it.isNotBlank() }
            _events.tryEmit(AppUpgradeUiEvent(message = message, storeUrl = storeUrl))
        } catch (_: Exception) {
            // 非 JSON 或解析失败：忽略
        }
    }
}
