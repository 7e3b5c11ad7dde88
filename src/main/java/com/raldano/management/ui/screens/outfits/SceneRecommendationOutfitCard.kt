/*
 * Renders one scene-recommendation outfit as a card and defines two function objects that the
 * result screen's list uses. The card shows a title and index, a horizontal strip of item
 * thumbnails, an optional reason and a save button, and it passes every click straight to the
 * caller's callbacks. The save object copies the outfit's name, reason, seasons and occasions into
 * MutableState holders owned by the result screen, records the index and then raises the dialog
 * flag, so the dialog opens already filled. The content-type object returns null for every row.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.SceneRecommendationOutfit
import com.raldano.management.data.model.previewThumbnailRawPath
import com.raldano.management.ui.components.CachedAsyncImage
import com.raldano.management.util.Config
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.preferGoodsMattingThumbnails

/** 一套场景推荐：序号、单品缩略图（点开详情）、理由与保存。 */
@Composable
internal fun SceneRecommendationOutfitCard(
    outfit: SceneRecommendationOutfit,
    index: Int,
    onNavigateToClothingDetail: (Int) -> Unit,
    onSave: () -> Unit
) {
    // Read once per composition and passed to every thumbnail's path lookup, so all items in one
    // card use the same kind of thumbnail.
    val preferMatting = preferGoodsMattingThumbnails()
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The fallback title puts index into the text exactly as it is passed in, with no
                // offset added.
                Text(outfit.name ?: "推荐 $index", style = MaterialTheme.typography.titleSmall)
                Spacer(Modifier.weight(1f))
                Text("#$index", style = MaterialTheme.typography.labelSmall)
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Items are read by position from safeItems, and each thumbnail's click sends that
                // item's id to the detail callback.
                items(outfit.safeItems.size) { i ->
                    val item = outfit.safeItems[i]
                    // A height of 110dp with aspect ratio 0.75 gives each thumbnail a width of
                    // 82.5dp, and Crop fills that box without letterboxing. A null URL from Config
                    // is replaced so that the image composable always gets a string.
                    CachedAsyncImage(
                        Config.getImageUrl(item.previewThumbnailRawPath(preferMatting)) ?: "",
                        contentDescription = item.category,
                        modifier = Modifier.height(110.dp).aspectRatio(0.75f).clickable { onNavigateToClothingDetail(item.id) },
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The reason line takes no space when reason is null.
            outfit.reason?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            // What happens on save is up to the caller; the result screen passes the function
            // object below, which opens its save dialog.
            Button(onClick = onSave, modifier = Modifier.align(Alignment.End)) { Text("保存为搭配") }
        }
    }
}

/** 点“保存”时用这套推荐预填保存弹窗并打开。 */
internal class SceneRecommendationScreenSceneRecommendationResultScreenClosure3x2x2x1x1(
    private val index: Int,
    private val languageManager: LanguageManager,
    private val outfit: SceneRecommendationOutfit,
    private val selectedOutfitIndex: MutableState<Int>,
    private val outfitName: MutableState<String>,
    private val outfitDescription: MutableState<String>,
    private val outfitSeason: MutableState<String>,
    private val outfitOccasion: MutableState<String>,
    private val showSaveOutfitDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * The dialog flag is set last, after the index and every field the dialog shows have been
     * written.
     */
    override fun invoke() {
        selectedOutfitIndex.value = index
        // The fallback name adds 1 to the index, so the outfit at index 0 becomes "Scene outfit 1"
        // in English.
        outfitName.value = outfit.name
            ?: if (languageManager.isChinese()) "场景推荐 ${index + 1}" else "Scene outfit ${index + 1}"
        // A null reason becomes an empty description, and the result screen sends a blank
        // description as null.
        outfitDescription.value = outfit.reason.orEmpty()
        // A null season list gives an empty field, and ["Spring", "Summer"] gives "Spring;Summer".
        outfitSeason.value = outfit.seasons.orEmpty().joinToString(";")
        // Occasions are joined the same way as seasons, with ";" between entries.
        outfitOccasion.value = outfit.occasions.orEmpty().joinToString(";")
        showSaveOutfitDialog.value = true
    }
}

/** itemsIndexed 的默认 contentType：每项都为 null。 */
internal class SceneRecommendationScreenSceneRecommendationResultScreenInvokeInlinedItemsIndexedDefaultClosure3x2x2x2(
    private val items: List<SceneRecommendationOutfit>
) : (Int) -> Any? {
    /**
     * Returns null whatever the index, so every row in the list has the same content type.
     */
    override fun invoke(index: Int): Any? = null
}
