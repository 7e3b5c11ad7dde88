/*
 * Does nothing and returns Unit, for callbacks that need no effect.
 */
package com.raldano.management.ui.screens.wardrobe

internal fun NoOpAction() = Unit
