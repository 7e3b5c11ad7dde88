/*
 * Builds the dialog for writing a community post and sending it. Picked images go into a queue and
 * are cropped one at a time. Each crop result is appended to the selected list before the next
 * queued image opens. Outfit, wardrobe and privacy choices live in remembered state, where 0 means
 * no outfit or wardrobe. The publish button runs the lambda built from all these states, which can
 * raise a content-moderation consent dialog; agreeing there calls launchPublishPost, which uploads
 * the images first and only then creates the post.
 */
package com.raldano.management.ui.screens.community

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import dagger.hilt.android.EntryPointAccessors

import com.raldano.management.data.local.AIConsentManagerEntryPoint
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.data.model.PostCreate
import com.raldano.management.ui.components.AIServiceConsentDialog
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 发布动态对话框：文字、图片（逐张裁剪）、可选搭配 / 衣橱、隐私设置。
 * 搭配和衣橱 id 为 0 表示不选。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CreatePostDialog(
    viewModel: CommunityViewModel,
    uiState: CommunityUiState,
    languageManager: LanguageManager,
    showCreateDialog: MutableState<Boolean>
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Resolved once through the Hilt entry point on the application context. The same manager
    // instance is then handed to both the publish lambda and the consent dialog.
    val consentManager = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, AIConsentManagerEntryPoint::class.java).aiConsentManager()
    }
    // Every form field is remembered, so it survives recomposition. It starts over (empty text, no
    // images, public, no outfit or wardrobe) whenever the dialog enters composition again.
    val postContent = remember { mutableStateOf("") }
    val selectedImageUris = remember { mutableStateOf<List<Uri>>(emptyList()) }
    // 0 stands for "none" in both id fields; launchPublishPost turns 0 into null with takeIf, so
    // the post then carries no outfit or wardrobe id.
    val selectedOutfitId = remember { mutableStateOf(0) }
    val selectedWardrobeId = remember { mutableStateOf(0) }
    // Holds "public", "followers" or "private"; the label mapping further down shows any other
    // value as public.
    val postPrivacy = remember { mutableStateOf("public") }
    val privacyExpanded = remember { mutableStateOf(false) }
    val outfitMenuExpanded = remember { mutableStateOf(false) }
    val wardrobeMenuExpanded = remember { mutableStateOf(false) }
    val showContentModerationConsent = remember { mutableStateOf(false) }
    // Queue of picked images still waiting to be cropped, plus the image whose crop is open now. A
    // null target means no crop is running, which is what lets a new pick start the queue.
    val pendingCropUris = remember { mutableStateListOf<Uri>() }
    val nextUriToCrop = remember { mutableStateOf<Uri?>(null) }

    // Keyed on Unit, so both loads run once per entry into composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadOutfits()
        viewModel.loadWardrobes()
    }

    // 裁剪结果追加到已选图片，然后处理队列中的下一张
    val cropLauncher = rememberLauncherForActivityResult(CropImageContract()) { result ->
        val cropped = if (result.isSuccessful) result.uriContent else null
        // A failed or cancelled crop yields null and adds nothing. The queue still advances on the
        // next line, so cancelling one crop drops only that image.
        if (cropped != null) coroutineScope.launch(block = CommunityScreenCropUriAppend(cropped, selectedImageUris))
        coroutineScope.launch(block = CommunityScreenCropNext(pendingCropUris, nextUriToCrop))
    }
    // If a crop is already running, the new picks only join the queue. Otherwise the first queued
    // image becomes the crop target, which triggers the effect below. An empty result, such as a
    // closed picker, changes nothing.
    val pickImagesLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) {
            pendingCropUris.addAll(uris)
            if (nextUriToCrop.value == null) nextUriToCrop.value = pendingCropUris.first()
        }
    }
    // Keyed on the current target, so each change to a new non-null Uri opens the cropper once; a
    // null target opens nothing.
    LaunchedEffect(nextUriToCrop.value) {
        nextUriToCrop.value?.let { uri ->
            cropLauncher.launch(
                CropImageContractOptions(uri = uri, cropImageOptions = CropImageOptions().apply { cropMenuCropButtonTitle = "确定" })
            )
        }
    }

    // Read on every recomposition and passed to each localizedLabel call in the dialog.
    val isChinese = languageManager.isChinese()
    // Rebuilt on each recomposition and given the MutableState holders rather than their values,
    // so a click reads whatever the form holds at that moment.
    val publish = PublishPostLambda(
        consentManager, postContent, showContentModerationConsent, coroutineScope, viewModel, context,
        selectedImageUris, selectedOutfitId, selectedWardrobeId, postPrivacy, showCreateDialog
    )
    AlertDialog(
        onDismissRequest = { showCreateDialog.value = false },
        title = { Text(LocalizationHelper.localizedLabel("发布动态", isChinese)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = postContent.value,
                    onValueChange = { postContent.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(LocalizationHelper.localizedLabel("分享你的穿搭...", isChinese)) },
                    maxLines = 5
                )
                // The preview row lists only images whose crop succeeded, in the order they were
                // appended.
                if (selectedImageUris.value.isNotEmpty()) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(selectedImageUris.value) { uri ->
                            AsyncImage(model = uri, contentDescription = null, modifier = Modifier.size(64.dp), contentScale = ContentScale.Crop)
                        }
                    }
                }
                OutlinedButton(onClick = { pickImagesLauncher.launch("image/*") }) {
                    Text(LocalizationHelper.localizedLabel("添加图片", isChinese))
                }
                Box {
                    OutlinedButton(onClick = { outfitMenuExpanded.value = true }) {
                        // The label falls back to the prompt both for 0 and for an id missing from
                        // uiState.outfits, for example before the list has loaded.
                        Text(uiState.outfits.firstOrNull { it.id == selectedOutfitId.value }?.name
                            ?: LocalizationHelper.localizedLabel("选择搭配", isChinese))
                    }
                    DropdownMenu(expanded = outfitMenuExpanded.value, onDismissRequest = { outfitMenuExpanded.value = false }) {
                        // This first entry sets the id back to 0, so a chosen outfit can be
                        // cleared.
                        DropdownMenuItem(text = { Text(LocalizationHelper.localizedLabel("不选", isChinese)) }, onClick = {
                            selectedOutfitId.value = 0
                            outfitMenuExpanded.value = false
                        })
                        uiState.outfits.forEach { outfit ->
                            DropdownMenuItem(text = { Text(outfit.name) }, onClick = {
                                selectedOutfitId.value = outfit.id
                                outfitMenuExpanded.value = false
                            })
                        }
                    }
                }
                // Same pattern as the outfit picker, but backed by uiState.wardrobes and
                // selectedWardrobeId.
                Box {
                    OutlinedButton(onClick = { wardrobeMenuExpanded.value = true }) {
                        Text(uiState.wardrobes.firstOrNull { it.id == selectedWardrobeId.value }?.name
                            ?: LocalizationHelper.localizedLabel("选择衣橱", isChinese))
                    }
                    DropdownMenu(expanded = wardrobeMenuExpanded.value, onDismissRequest = { wardrobeMenuExpanded.value = false }) {
                        DropdownMenuItem(text = { Text(LocalizationHelper.localizedLabel("不选", isChinese)) }, onClick = {
                            selectedWardrobeId.value = 0
                            wardrobeMenuExpanded.value = false
                        })
                        uiState.wardrobes.forEach { wardrobe ->
                            DropdownMenuItem(text = { Text(wardrobe.name) }, onClick = {
                                selectedWardrobeId.value = wardrobe.id
                                wardrobeMenuExpanded.value = false
                            })
                        }
                    }
                }
                // The Chinese label is chosen first and then passed through localizedLabel. For
                // example, "followers" gives "仅关注者", and an unrecognised value falls to the else
                // branch as "公开".
                val privacyDisplayText = when (postPrivacy.value) {
                    "followers" -> "仅关注者"
                    "private" -> "私密"
                    else -> "公开"
                }
                ExposedDropdownMenuBox(
                    expanded = privacyExpanded.value,
                    onExpandedChange = { privacyExpanded.value = it }
                ) {
                    // Receives the expanded and privacy state holders themselves, so the menu can
                    // close itself and write the chosen value.
                    PrivacyDropdownContent(
                        LocalizationHelper.localizedLabel(privacyDisplayText, isChinese),
                        privacyExpanded, languageManager, postPrivacy
                    )
                }
                // The error is shown inside the form, so it appears without closing the dialog or
                // clearing what was typed.
                uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(onClick = publish, enabled = !uiState.uploadingImages) {
                // While uploadingImages is true, the button is disabled and relabelled, which
                // keeps a second tap from starting another upload and post.
                Text(LocalizationHelper.localizedLabel(if (uiState.uploadingImages) "上传中..." else "发布", isChinese))
            }
        },
        dismissButton = {
            TextButton(onClick = { showCreateDialog.value = false }) {
                Text(LocalizationHelper.localizedLabel("取消", isChinese))
            }
        }
    )

    // Dismissing only hides this dialog and nothing is posted. Agreeing hides it and then
    // publishes directly with the current form state.
    if (showContentModerationConsent.value) {
        AIServiceConsentDialog(
            consentType = AIConsentType.CONTENT_MODERATION,
            consentManager = consentManager,
            onDismiss = { showContentModerationConsent.value = false },
            onAgree = {
                showContentModerationConsent.value = false
                launchPublishPost(coroutineScope, viewModel, context, selectedImageUris, postContent, selectedOutfitId, selectedWardrobeId, postPrivacy, showCreateDialog)
            }
        )
    }
}

/**
 * 上传已选图片（分号拼接成 images），再发布动态，发布成功后关闭对话框。
 * 选了图片但上传失败时不发布，错误在 uiState.error 中显示。
 */
internal fun launchPublishPost(
    scope: CoroutineScope,
    viewModel: CommunityViewModel,
    context: Context,
    selectedImageUris: MutableState<List<Uri>>,
    postContent: MutableState<String>,
    selectedOutfitId: MutableState<Int>,
    selectedWardrobeId: MutableState<Int>,
    postPrivacy: MutableState<String>,
    showCreateDialog: MutableState<Boolean>
) {
    // All steps run in one coroutine. The upload suspends first, and the form values are read only
    // when PostCreate is built, after the upload returns.
    scope.launch {
        // With no images, the upload is skipped and the list is empty. A null from uploadImages
        // returns from the coroutine, leaving the dialog open with its form intact.
        val urls = if (selectedImageUris.value.isEmpty()) emptyList()
        else viewModel.uploadImages(selectedImageUris.value, context) ?: return@launch
        // Example: urls ["a","b"] give images "a;b", and an empty list gives null through ifEmpty.
        // Outfit id 0 with wardrobe id 3 gives outfitId null and wardrobeId 3. The trailing lambda
        // that hides the dialog is handed to createPost for it to call.
        viewModel.createPost(
            PostCreate(
                content = postContent.value,
                images = urls.joinToString(";").ifEmpty { null },
                outfitId = selectedOutfitId.value.takeIf { it != 0 },
                wardrobeId = selectedWardrobeId.value.takeIf { it != 0 },
                privacy = postPrivacy.value
            )
        ) { showCreateDialog.value = false }
    }
}
