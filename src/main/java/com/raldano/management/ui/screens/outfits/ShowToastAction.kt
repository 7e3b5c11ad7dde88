/*
 * A function object that shows the given message as a long-duration Toast, using the Context
 * captured at construction.
 */
package com.raldano.management.ui.screens.outfits

import android.content.Context
import android.widget.Toast

/**
 * 以长时 Toast 显示消息。
 */
internal class MyOutfitsScreenMyOutfitsScreenClosure12x1x1x2(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
