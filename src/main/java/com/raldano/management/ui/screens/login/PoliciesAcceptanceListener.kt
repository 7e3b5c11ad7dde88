/*
 * Turns a checkbox's checked callback into view-model calls: checking marks the policies accepted,
 * and unchecking clears the reader-based acceptances.
 */
package com.raldano.management.ui.screens.login

class PoliciesAcceptanceListener(
    private val viewModel: RegisterViewModel
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) viewModel.setPoliciesAcceptedFromCheckbox(true)
        else viewModel.clearReaderPolicyAcceptances()
    }
}
