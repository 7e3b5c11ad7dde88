package com.raldano.management.ui.screens.login

import android.webkit.WebView

/**
 * WebView 销毁回调 — 释放 WebView 资源。
 */
internal object LoginScreenLegalDocumentWebPaneClosure1x2 : (WebView) -> Unit {
    /**
     * Once destroyed, the WebView must not be reused; a new pane needs a new instance.
     */
    override fun invoke(it: WebView) {
        it.destroy()
    }
}
