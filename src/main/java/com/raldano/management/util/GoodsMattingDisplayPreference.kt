/*
 * Stores one on/off flag in its own private preferences file, saying whether thumbnails should
 * favour the white-background matting images. It reads false until setPreferred is called, and
 * both methods go through applicationContext, so any Context may be passed.
 */
package com.raldano.management.util

import android.content.Context

/**
 * 是否优先展示无背景（白底）缩略图。
 */
object GoodsMattingDisplayPreference {
    private const val PREFS = "goods_matting_display"
    private const val KEY_PREFER = "prefer_goods_matting_thumbnails"

    fun isPreferred(context: Context): Boolean =
        context.applicationContext
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_PREFER, false)

    fun setPreferred(context: Context, value: Boolean) {
        context.applicationContext
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_PREFER, value)
            .apply()
    }
}
