/*
 * A no-argument click action that opens the detail view by passing the clothing id of its stored
 * option.
 */
package com.raldano.management.ui.screens.profile

internal class DetailClickThree(
    private val onOpenClothingDetail: (Int) -> Unit,
    private val dto: com.raldano.management.data.model.AestheticTestOptionDto,
) : () -> Unit {

    override fun invoke() {
        onOpenClothingDetail(dto.clothingId)
    }
}
