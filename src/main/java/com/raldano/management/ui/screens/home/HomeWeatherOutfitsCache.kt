/*
 * Stores one weather-outfit payload as Gson JSON under a single key in private SharedPreferences,
 * so each write replaces the previous one. read returns null when nothing is stored or when
 * parsing throws. write and clear swallow every exception, so callers get no error signal.
 */
package com.raldano.management.ui.screens.home

import android.content.Context
import com.google.gson.Gson

/**
 * 首页天气推荐搭配结果缓存。
 */
object HomeWeatherOutfitsCache {
    private const val PREFS_NAME = "home_weather_outfits_cache_v3"
    private const val KEY_JSON = "payload_json"
    private val gson = Gson()

    fun read(context: Context): HomeWeatherOutfitsCachePayload? {
        return try {
            val raw = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_JSON, null) ?: return null
            gson.fromJson(raw, HomeWeatherOutfitsCachePayload::class.java)
        } catch (_: Exception) {
            null
        }
    }

    fun write(context: Context, payload: HomeWeatherOutfitsCachePayload) {
        try {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_JSON, gson.toJson(payload))
                .apply()
        } catch (_: Exception) {
        }
    }

    fun clear(context: Context) {
        try {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_JSON)
                .apply()
        } catch (_: Exception) {
        }
    }
}
