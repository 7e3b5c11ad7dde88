/*
 * Connects the policy checkbox to LoginViewModel by choosing between two separate view-model
 * calls, rather than passing the boolean through.
 */
package com.raldano.management.ui.screens.login

/**
 * 协议勾选框状态变化回调。
 */
internal class LoginScreenLoginScreenClosure3x1x1x1x11(
    private val viewModel: LoginViewModel
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // 勾选 = 标记已同意政策；取消勾选 = 清除政策同意状态。
        if (isChecked) {
            // Always passes true; false never reaches this method, because unchecking takes the
            // other branch.
            viewModel.setPoliciesAcceptedFromCheckbox(true)
        } else {
            viewModel.clearReaderPolicyAcceptances()
        }
    }
}
