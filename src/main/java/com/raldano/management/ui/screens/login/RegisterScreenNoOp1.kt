/*
 * No-argument callback object; invoking it has no effect at all.
 */
package com.raldano.management.ui.screens.login

/**
 * 空操作函数
 */
internal class RegisterScreenNoOp1 : () -> Unit {
    override fun invoke() {}
}
