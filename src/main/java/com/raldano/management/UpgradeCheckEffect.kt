package com.raldano.management

import com.raldano.management.util.AppUpgradeNotifier
import com.raldano.management.util.AppUpgradeUiEvent

/** Hands every forced-upgrade event to [onUpgradeRequired] for as long as the caller's coroutine runs. */
suspend fun UpgradeCheckEffect(onUpgradeRequired: (AppUpgradeUiEvent) -> Unit) {
    AppUpgradeNotifier.events.collect { onUpgradeRequired(it) }
}
