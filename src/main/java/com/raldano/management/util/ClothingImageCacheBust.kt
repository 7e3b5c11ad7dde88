/*
 * Keeps a per-clothing counter in private SharedPreferences: get returns 0 until the first bump,
 * and bump stores the next value and returns it.
 */
package com.raldano.management.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 按衣物 ID 记录的图片缓存版本号，每次 bump 递增。
 */
object ClothingImageCacheBust {
    private const val PREFS = "clothing_image_cache_bust"

    private fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun get(ctx: Context, clothingId: Int): Long =
        prefs(ctx).getLong(key(clothingId), 0L)

    fun bump(ctx: Context, clothingId: Int): Long {
        // coerceAtLeast keeps the stored value at 1 or more, so the first bump yields 1.
        val next = (get(ctx, clothingId) + 1L).coerceAtLeast(1L)
        prefs(ctx).edit().putLong(key(clothingId), next).apply()
        return next
    }

    private fun key(clothingId: Int) = "v_$clothingId"
}
