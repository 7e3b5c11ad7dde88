/*
 * Sets the shared step index that the submit step reads to pick its selection.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableIntState

internal class StyleMbtiTestStepIndexSetter(
    private val stepIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(i: Int) {
            stepIndex.intValue = i
    }
}
