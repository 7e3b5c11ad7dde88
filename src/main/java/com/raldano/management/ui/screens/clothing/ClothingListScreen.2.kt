package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Wardrobe

/**
 * Shows every destination as one radio group backed by a single caller-held selection. The choices
 * are a new named wardrobe, an existing wardrobe, a season or a gender, and choosing one replaces
 * any other.
 */
@Composable
fun AddToWardrobeDialog(
    wardrobes: List<Wardrobe>,
    selectedTarget: AddToWardrobeTarget?,
    onTargetSelected: (AddToWardrobeTarget) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The typed name is local to this composition, so it resets to empty each time the dialog
    // leaves the composition. The caller owns only the selected target.
    var newName by remember { mutableStateOf("") }
    // Leading and trailing spaces are dropped, so a name of only spaces trims to empty and leaves
    // the confirm button disabled while the new-name option is chosen.
    val nameToUse = newName.trim()
    // A new wardrobe needs a non-blank name; any other target only needs to be chosen.
    val isValid = selectedTarget != null && when (selectedTarget) {
        is AddToWardrobeTarget.NewName -> nameToUse.isNotBlank()
        else -> true
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("\u52a0\u5165\u8863\u67dc") },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 600.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text("\u5df2\u6709\u8863\u67dc / \u65b0\u5efa", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Tapping the row selects a new-name target built from the current trimmed text,
                // which may be empty. Confirm stays disabled until some text is typed.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onTargetSelected(AddToWardrobeTarget.NewName(nameToUse)) },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    RadioButton(
                        selected = selectedTarget is AddToWardrobeTarget.NewName,
                        onClick = { onTargetSelected(AddToWardrobeTarget.NewName(nameToUse)) }
                    )
                    // The weight lets the text field take the row width left over after the radio
                    // button.
                    Column(modifier = Modifier.weight(1f)) {
                        BasicTextField(
                            value = newName,
                            onValueChange = { v ->
                                newName = v
                                if (selectedTarget is AddToWardrobeTarget.NewName) {
                                    // Typing only updates the selection while the new-name option
                                    // is already chosen, so editing the field never steals the
                                    // selection from an existing wardrobe, season or gender. The
                                    // trimmed text is sent so the selected target holds the same
                                    // value that validation checks.
                                    onTargetSelected(AddToWardrobeTarget.NewName(v.trim()))
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true,
                            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                            decorationBox = { inner ->
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(40.dp)
                                        .padding(horizontal = 12.dp),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    inner()
                                    // The hint is drawn only while the raw text is empty, so a
                                    // field holding only spaces shows no hint.
                                    if (newName.isEmpty()) Text("\u8f93\u5165\u540d\u79f0", style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                }
                            }
                        )
                    }
                }
                // Each existing wardrobe is matched by id, so two wardrobes with the same name
                // stay separate choices. If the list is empty, only the new-name, season and
                // gender options appear.
                wardrobes.forEach { w ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onTargetSelected(AddToWardrobeTarget.Existing(w.id)) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = selectedTarget is AddToWardrobeTarget.Existing && selectedTarget.wardrobeId == w.id,
                            onClick = { onTargetSelected(AddToWardrobeTarget.Existing(w.id)) }
                        )
                        Text(w.name, modifier = Modifier.padding(start = 8.dp))
                    }
                }
                Text("\u6309\u5b63\u8282\u5f52\u7c7b", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Season and gender targets carry these literal strings. Whatever reads the
                    // target must use exactly the same values.
                    listOf("\u6625\u79cb", "\u590f", "\u51ac").forEach { season ->
                        Row(
                            modifier = Modifier.clickable { onTargetSelected(AddToWardrobeTarget.Season(season)) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = selectedTarget is AddToWardrobeTarget.Season && selectedTarget.season == season,
                                onClick = { onTargetSelected(AddToWardrobeTarget.Season(season)) }
                            )
                            Text(season, modifier = Modifier.padding(start = 4.dp))
                        }
                    }
                }
                Text("\u6309\u6027\u522b\u5f52\u7c7b", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    listOf("\u4e2d\u6027", "\u5973", "\u7537").forEach { gender ->
                        Row(
                            modifier = Modifier.clickable { onTargetSelected(AddToWardrobeTarget.Gender(gender)) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = selectedTarget is AddToWardrobeTarget.Gender && selectedTarget.gender == gender,
                                onClick = { onTargetSelected(AddToWardrobeTarget.Gender(gender)) }
                            )
                            Text(gender, modifier = Modifier.padding(start = 4.dp))
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = isValid) { Text("\u786e\u5b9a") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("\u53d6\u6d88") }
        }
    )
}
