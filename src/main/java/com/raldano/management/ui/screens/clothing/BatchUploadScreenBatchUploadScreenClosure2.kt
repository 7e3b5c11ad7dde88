/*
 * Does nothing when invoked, serving as an empty no-argument callback.
 */
package com.raldano.management.ui.screens.clothing

internal object BatchUploadScreenBatchUploadScreenClosure2 : () -> Unit {
    override fun invoke() {
    }
}
