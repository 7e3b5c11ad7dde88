/*
 * Provides the building blocks of the smart outfit screen: a weather card, a header with a
 * wardrobe dropdown above the generation form, a result heading with a regenerate button, the
 * content of each outfit card and an error card. The composables read a State<SmartOutfitUiState>
 * or plain values and send user actions to SmartOutfitViewModel. The type aliases make the
 * wardrobe dropdown reuse the function objects defined for the create-outfit screen. The two
 * classes at the end set or clear the selected wardrobe and then close the dropdown.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.raldano.management.data.api.WeatherResponse
import com.raldano.management.data.model.SmartOutfit
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.previewThumbnailRawPath
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.util.Config

/** 天气卡片：城市、温度、天气与穿衣建议。 */
@Composable
internal fun WeatherHeader(weather: WeatherResponse) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // listOfNotNull drops missing parts, so city "Shanghai", temperature 21 and a null
            // condition give "Shanghai  21°C", with the parts joined by two spaces.
            Text(
                listOfNotNull(weather.city, weather.temperature?.let { "$it°C" }, weather.condition).joinToString("  "),
                style = MaterialTheme.typography.titleMedium
            )
            // The range line appears only when both bounds are known.
            if (weather.tempMin != null && weather.tempMax != null) {
                Text("${weather.tempMin}°C ~ ${weather.tempMax}°C", style = MaterialTheme.typography.bodySmall)
            }
            weather.advice?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}

/** 表单头部：衣柜选择，其下为生成表单。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LazyItemScope.SmartOutfitHeader(uiState: State<SmartOutfitUiState>, viewModel: SmartOutfitViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The expanded flag is remembered inside this header, so it belongs to this list item
        // alone.
        val expanded = remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it },
            content = SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3(expanded, uiState, viewModel)
        )
        // SmartOutfitCardItem is built with the same state and view model and invoked at once with
        // this header's LazyItemScope as receiver, so the form renders under the dropdown in the
        // same item.
        SmartOutfitCardItem(uiState, viewModel).invoke(this@SmartOutfitHeader)
    }
}

/** 结果标题与“换一批”。 */
@Composable
internal fun OutfitsHeader(uiState: State<SmartOutfitUiState>, viewModel: SmartOutfitViewModel) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The count in the title is the current size of the outfits list.
        Text("推荐搭配（${uiState.value.outfits.size}）", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.weight(1f))
        // The button is disabled while isGenerating is true, and its label comes from
        // GenerateButtonLabel, which reads the same state.
        TextButton(
            onClick = GenerateOutfitsAction(viewModel),
            enabled = !uiState.value.isGenerating,
            content = GenerateButtonLabel(uiState)
        )
    }
}

/** 一套推荐：单品缩略图（点开详情）、评分、理由与保存。 */
@Composable
internal fun SmartOutfitCardContent(
    outfit: SmartOutfit,
    index: Int,
    viewModel: SmartOutfitViewModel,
    onNavigateToClothingDetail: (Int) -> Unit,
    dirty: Int,
    preferMatting: Boolean
) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The number shown is index plus 1, so the first card reads "搭配 1".
            Text("搭配 ${index + 1}", style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.weight(1f))
            // The score is formatted to one decimal place with the default locale, so 3.14 shows
            // as "评分 3.1".
            outfit.score?.let { Text("评分 %.1f".format(it), style = MaterialTheme.typography.bodySmall) }
            // The rating is clamped to 0..5 before stars are repeated, so 7 gives five stars and
            // -2 gives none.
            outfit.rating?.let { Text("  ${"★".repeat(it.coerceIn(0, 5))}", style = MaterialTheme.typography.bodySmall) }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            items(outfit.items.size) { i ->
                val item = outfit.items[i]
                CachedAsyncImage(
                    Config.getImageUrl(item.previewThumbnailRawPath(preferMatting)) ?: "",
                    contentDescription = item.category,
                    modifier = Modifier.height(110.dp).aspectRatio(0.75f).clickable { onNavigateToClothingDetail(item.id) },
                    contentScale = ContentScale.Crop
                )
            }
        }
        outfit.reason?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        outfit.ratingComment?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        // Passes the outfit's whole items list to the view model. The card does not pick which
        // items to save.
        Button(onClick = { viewModel.saveOutfit(outfit.items) }, modifier = Modifier.align(Alignment.End)) { Text("保存搭配") }
    }
}

/**
 * Shows an error message on an errorContainer background with onErrorContainer text, so the text
 * contrasts with the card.
 */
@Composable
internal fun ErrorCard(error: String) {
    Card(
        Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    ) {
        Text(error, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onErrorContainer)
    }
}

/**
 * These aliases name the very classes used by the create-outfit screen, so any change to those
 * classes also changes this dropdown.
 */
internal typealias SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x1 = CreateOutfitScreenCreateOutfitScreenClosure8x1x10x2
internal typealias SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x2 = CreateOutfitScreenCreateOutfitScreenClosure8x1x10x3
internal typealias SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x3x1 = CreateOutfitScreenCreateOutfitScreenClosure8x1x10x4x1
internal typealias SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x4x2x1 = CreateOutfitScreenCreateOutfitScreenClosure8x1x10x5x2x1

internal class SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x4x1(
    private val viewModel: SmartOutfitViewModel,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Passes null to selectWardrobe to clear the selection, then collapses the menu.
        viewModel.selectWardrobe(null)
        expanded.value = false
    }
}

internal class SmartOutfitScreenSmartOutfitScreenClosure5x1x2x1x1x3x4x2x2(
    private val viewModel: SmartOutfitViewModel,
    private val wardrobe: Wardrobe,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Selects the chosen wardrobe by its id and then collapses the menu, so the menu closes
        // after every pick.
        viewModel.selectWardrobe(wardrobe.id)
        expanded.value = false
    }
}
