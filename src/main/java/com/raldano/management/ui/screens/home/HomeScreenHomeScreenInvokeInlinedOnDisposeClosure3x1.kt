/*
 * Ends a lifecycle observation when its DisposableEffect leaves composition by removing the stored
 * observer from the stored owner's lifecycle. Removal only works if obs is the same instance that
 * was added.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 在 DisposableEffect 离开组合时，从 [homeLifecycleOwner] 的生命周期中移除 [obs]。
 */
class HomeScreenHomeScreenInvokeInlinedOnDisposeClosure3x1(
    private val homeLifecycleOwner: LifecycleOwner,
    private val obs: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        homeLifecycleOwner.lifecycle.removeObserver(obs)
    }
}
