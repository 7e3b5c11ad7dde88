/*
 * Renders the top action bar of the outfits screen, with a calendar control on the left and a
 * group of actions on the right. Every piece of state comes in as a MutableState owned by the
 * caller, so clicks here write straight into that state and recomposition swaps the controls.
 * isSelectionMode decides which action group is shown. selectedOutfitIds and allOutfitIds drive
 * the selected count, the select-all toggle and whether delete may raise showDeleteConfirm. No
 * outfit is deleted here; the code only sets the confirmation flag.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.raldano.management.ui.components.TopBarPrimaryButton
import com.raldano.management.ui.theme.DesignSystem

@Composable
internal fun MyOutfitsScreenContent(
    showCalendar: MutableState<Boolean>,
    isSelectionMode: MutableState<Boolean>,
    onNavigateToCreateOutfit: () -> Unit,
    selectedOutfitIds: MutableState<Set<Int>>,
    showDeleteConfirm: MutableState<Boolean>,
    allOutfitIds: Set<Int>
) {
    Surface(
    color = MaterialTheme.colorScheme.background,
    shadowElevation = 0.dp
) { 
    Row(
    modifier = Modifier.fillMaxWidth().padding(
    start = DesignSystem.Spacing.lg,
    top = DesignSystem.Spacing.sm,
    end = DesignSystem.Spacing.lg,
    bottom = DesignSystem.Spacing.sm
    ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
    ) { 
    Surface(
    shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
    color = MaterialTheme.colorScheme.surfaceVariant
    ) { 
    CalendarSurfaceContent(showCalendar = showCalendar)
    }
    // The weighted spacer takes all leftover width, which pushes the action group to the end of
    // the row even though the row's arrangement is Start.
    Spacer(modifier = Modifier.weight(1f))
    Surface(
    shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
    color = MaterialTheme.colorScheme.surfaceVariant
    ) { 
    Row(
    horizontalArrangement = Arrangement.spacedBy(0.dp),
    verticalAlignment = Alignment.CenterVertically
    ) { 
    // Normal mode shows the batch-manage entry and the create button; selection mode replaces them
    // with the count, select-all, delete and cancel controls.
    if (!isSelectionMode.value) {
    // This button is only shown while the mode is false, so the toggle always switches selection
    // mode on.
    TextButton(
    onClick = {
    isSelectionMode.value = !isSelectionMode.value
}
    ) { 
    Text(
    text = "批量管理",
    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
)
    }
    TopBarPrimaryButton(
    onClick = onNavigateToCreateOutfit,
    text = "AI搭配"
) { 
    Icon(
    imageVector = Icons.Default.Add,
    contentDescription = null
)
    }
} else {
    Text(
    text = "已选 ${selectedOutfitIds.value.size}",
    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
    color = MaterialTheme.colorScheme.onSurface,
    modifier = Modifier.padding(horizontal = 8.dp)
)
    TextButton(
    onClick = {
    if (selectedOutfitIds.value.size == allOutfitIds.size) {
    selectedOutfitIds.value = emptySet<Int>()
} else {
    selectedOutfitIds.value = allOutfitIds
}
}
    ) { 
    // The label uses the same size test as the click, so it always names the action the click will
    // take.
    Text(
    text = if (selectedOutfitIds.value.size == allOutfitIds.size) {
    "取消全选"
} else {
    "全选"
},
    style = MaterialTheme.typography.bodyMedium
)
    }
    TextButton(
    onClick = {
    if (selectedOutfitIds.value.isNotEmpty()) {
    showDeleteConfirm.value = true
}
}
    ) { 
    Text(
    text = "删除",
    style = MaterialTheme.typography.bodyMedium
)
    }
    // Leaving selection mode also clears the selection, so entering it again starts from an empty
    // set.
    TextButton(
    onClick = {
    isSelectionMode.value = false
    selectedOutfitIds.value = emptySet<Int>()
}
    ) { 
    Text(
    text = "取消",
    style = MaterialTheme.typography.bodyMedium
)
    }
}
    }
}
    }
    }
}
