/*
 * A WebViewClient that clears the shared loading flag when a page finishes, so anything reading
 * loadingState can hide its indicator.
 */
package com.raldano.management.ui.screens.login

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * WebView 客户端 — 页面加载完成后关闭加载状态。
 */
class LoginScreenLegalDocumentWebPaneClosure1x1x1x1x1 internal constructor(
    private val loadingState: MutableState<Boolean>
) : WebViewClient() {
    /**
     * Runs on every finished load and only ever writes false; it never sets the flag back to true.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        loadingState.value = false
    }
}
