/*
 * Holds two independent location flags in their own private preferences file, and both read false
 * until written. HomeExperiencePrefs also resets the shown-prompt flag to false when weather is
 * switched on, so that flag can go back to false after having been true. Writes use apply: the
 * in-memory value changes at once, and the disk write happens in the background.
 */
package com.raldano.management.util

import android.content.Context

/**
 * 记录定位相关标记：
 * 1) [KEY_USER_DENIED]：用户在应用内点过「不允许」。
 * 2) [KEY_SHOWN_SYSTEM_PROMPT]：曾弹出过一次系统级 ACCESS_* 请求。
 */
object HomeLocationPermissionPrefs {
    private const val PREFS = "home_location_permission"
    private const val KEY_USER_DENIED = "user_denied_location_permission"
    private const val KEY_SHOWN_SYSTEM_PROMPT = "shown_location_permission_prompt"

    fun hasUserDeniedLocationPermission(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_USER_DENIED, false)

    fun setUserDeniedLocationPermission(context: Context, denied: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_USER_DENIED, denied)
            .apply()
    }

    /** 是否已触发过 ACCESS_* 系统请求 */
    fun hasShownLocationPermissionPrompt(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_SHOWN_SYSTEM_PROMPT, false)

    fun setShownLocationPermissionPrompt(context: Context, shown: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_SHOWN_SYSTEM_PROMPT, shown)
            .apply()
    }
}
