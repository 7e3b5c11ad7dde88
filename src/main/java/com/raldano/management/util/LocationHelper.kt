package com.raldano.management.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

/**
 * 统一获取经纬度的辅助类：
 * - 同步读取最后一次已知位置（lastKnownLocation）
 * - 一次性请求当前位置，最长等待 timeoutMs，超时后返回最后已知位置或 null
 */
object LocationHelper {
    /**
     * 同步获取最后已知位置（如果有系统缓存）
     * 返回格式: "lng,lat"
     */
    fun getLastKnownLocation(context: Context): String? {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        // 尝试从多个 provider 拿最新缓存
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
        var best: Location? = null
        for (p in providers) {
            val loc = try {
                lm.getLastKnownLocation(p)
            } catch (_: SecurityException) {
                // 没有权限时跳过该 provider
                null
            } catch (_: IllegalArgumentException) {
                // provider 不存在等
                null
            }
            if (loc != null) {
                if (best == null || loc.time > best.time) best = loc
            }
        }
        return best?.let { "${it.longitude},${it.latitude}" }
    }

    /**
     * 尝试拿一次最新位置，最长等待 timeoutMs。
     * 如果无法在时限内取得位置，则返回最后已知位置（若存在），否则返回 null。
     */
    @SuppressLint("MissingPermission")
    fun requestOneShotLocation(context: Context, timeoutMs: Long = 15_000L, onResult: (String?) -> Unit) {
        val last = getLastKnownLocation(context)
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (lm == null) {
            onResult(last)
            return
        }

        val handler = Handler(Looper.getMainLooper())
        val lock = Any()
        var finished = false

        // 只回调一次：有位置则用新位置，否则回退到最后已知位置
        fun finish(location: Location?) {
            synchronized(lock) {
                if (finished) return
                finished = true
            }
            onResult(location?.let { "${it.longitude},${it.latitude}" } ?: last)
        }

        lateinit var timeoutRunnable: Runnable

        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                handler.removeCallbacks(timeoutRunnable)
                try {
                    lm.removeUpdates(this)
                } catch (_: Exception) { }
                finish(location)
            }
        }

        // 超时回退
        timeoutRunnable = Runnable {
            try { lm.removeUpdates(listener) } catch (_: Exception) { }
            finish(null)
        }

        try {
            // 选择 provider：优先 GPS（精度高），否则 network
            val provider = when {
                lm.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                else -> null
            }
            if (provider == null) {
                onResult(last)
                return
            }
            // 请求 updates（minTime=0, minDistance=0 -> 接受最近一次更新）
            lm.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            handler.postDelayed(timeoutRunnable, timeoutMs)
        } catch (se: SecurityException) {
            // 无权限
            onResult(last)
        }
    }
}
