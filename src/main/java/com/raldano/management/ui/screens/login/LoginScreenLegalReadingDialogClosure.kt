/*
 * A singleton no-op callback for the legal reading dialog; invoking it does nothing.
 */
package com.raldano.management.ui.screens.login

/**
 * 法律文档阅读对话框的空操作回调。
 */
internal object LoginScreenLegalReadingDialogClosure : () -> Unit {
    override fun invoke() {}
}
