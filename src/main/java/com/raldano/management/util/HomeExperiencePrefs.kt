/*
 * Keeps three home-screen switches in one private preferences file. Weather and the daily outfit
 * recommendation default to off, while including the reference catalog in the daily pick defaults
 * to on. Each getter returns its default whenever the key has never been written. Turning weather
 * on also resets a flag in HomeLocationPermissionPrefs, so the system location request can be
 * shown again.
 */
package com.raldano.management.util

import android.content.Context

/**
 * 首页体验相关开关（天气、每日推荐）。
 */
object HomeExperiencePrefs {
    private const val PREFS = "home_experience"
    /** 每日推荐卡片展示开关，默认关闭 */
    private const val KEY_DAILY = "home_daily_outfit_recommendation_enabled"
    private const val KEY_DAILY_INCLUDE_REF = "home_daily_outfit_include_reference_catalog"
    private const val KEY_WEATHER = "home_weather_enabled"

    /** 默认 false */
    fun isHomeWeatherEnabled(context: Context): Boolean {
        val p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (!p.contains(KEY_WEATHER)) return false
        return p.getBoolean(KEY_WEATHER, false)
    }

    /**
     * 打开天气时清除「曾弹过系统定位」标记，确保可再次走系统弹窗。
     */
    fun setHomeWeatherEnabled(context: Context, enabled: Boolean) {
        // This must be read before the write below; otherwise the off-to-on change could not be
        // detected and the prompt flag would never be reset.
        val wasOn = isHomeWeatherEnabled(context)
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_WEATHER, enabled)
            .apply()
        // Only an off-to-on change clears the flag. Setting true while weather is already on, or
        // turning it off, leaves the flag unchanged.
        if (enabled && !wasOn) {
            HomeLocationPermissionPrefs.setShownLocationPermissionPrompt(context, false)
        }
    }

    /** 默认 false */
    fun isDailyOutfitRecommendationEnabled(context: Context): Boolean {
        val p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (!p.contains(KEY_DAILY)) return false
        return p.getBoolean(KEY_DAILY, false)
    }

    fun setDailyOutfitRecommendationEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_DAILY, enabled)
            .apply()
    }

    /** 首页每日推荐抽选时是否含系统参考搭配；默认 true */
    fun isDailyOutfitIncludeReferenceCatalog(context: Context): Boolean {
        val p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (!p.contains(KEY_DAILY_INCLUDE_REF)) return true
        return p.getBoolean(KEY_DAILY_INCLUDE_REF, true)
    }

    fun setDailyOutfitIncludeReferenceCatalog(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_DAILY_INCLUDE_REF, enabled)
            .apply()
    }
}
