/*
 * Holds the upgrade message and an optional store link.
 */
package com.raldano.management.util

data class AppUpgradeUiEvent(
    val message: String,
    val storeUrl: String?
)
