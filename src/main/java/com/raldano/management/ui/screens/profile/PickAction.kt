/*
 * Binds one option and the other option of its pair into a no-argument click action for the pick
 * callback.
 */
package com.raldano.management.ui.screens.profile

internal class PickAction(
    private val onPick: (com.raldano.management.data.model.AestheticTestOptionDto, com.raldano.management.data.model.AestheticTestOptionDto) -> Unit,
    private val dto: com.raldano.management.data.model.AestheticTestOptionDto,
    private val sibling: com.raldano.management.data.model.AestheticTestOptionDto,
) : () -> Unit {

    override fun invoke() {
        // The picked option always comes first and its sibling second, the order OptionPickHandler
        // reads as chosen and other.
        onPick(dto, sibling)
    }
}
