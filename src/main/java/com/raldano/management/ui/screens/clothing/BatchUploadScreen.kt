/*
 * Builds the batch upload screen, where the user collects photos from the camera or gallery,
 * optionally crops each one, picks a target wardrobe and a brand, and then submits the batch to
 * BatchUploadViewModel. Before any picker opens, runPickWithConsent chains up to two consent
 * dialogs: content moderation first, then the batch AI consent. Permission launchers then hold the
 * pending camera or gallery action until the user grants access. Picked and cropped URIs live in
 * the local selectedSlots list. On upload, each slot is copied by uriToFileForUpload into a cache
 * file on the IO dispatcher, and the resulting files are handed to startBatchUpload.
 */
package com.raldano.management.ui.screens.clothing

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.raldano.management.ClothingApplication
import com.raldano.management.data.local.AIConsentManagerEntryPoint
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.ui.components.AIServiceConsentDialog
import com.raldano.management.ui.components.ErrorToast
import com.raldano.management.ui.components.InfoToast
import com.raldano.management.ui.components.SuccessToast
import com.raldano.management.ui.navigation.AdaptiveTopAppBar
import com.raldano.management.ui.theme.DesignSystem
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * 将 URI 对应内容复制到 App 缓存目录的临时文件，供上传时使用该文件。
 * 失败或读不到数据时返回 null。
 */
internal fun uriToFileForUpload(uri: Uri, context: Context): File? {
    // Copies the content behind a URI into a new file in cacheDir, so the upload code gets a real
    // file instead of a content URI; any failure is reported as null rather than thrown.
    return try {
        // openInputStream can return null for a provider that has no data; that case exits early,
        // before any file is created.
        val stream = context.contentResolver.openInputStream(uri) ?: return null
        // When the resolver reports no MIME type, the code assumes JPEG, so the file gets a ".jpg"
        // suffix.
        val type = context.contentResolver.getType(uri) ?: "image/jpeg"
        // The extension is picked by substring match on the MIME type: "image/png" gives ".png",
        // "image/webp" gives ".webp", and an unlisted type such as "image/heic" falls through to
        // ".jpg".
        val ext = when {
            type.contains("png", ignoreCase = true) -> ".png"
            type.contains("jpeg", ignoreCase = true) || type.contains("jpg", ignoreCase = true) -> ".jpg"
            type.contains("gif", ignoreCase = true) -> ".gif"
            type.contains("webp", ignoreCase = true) -> ".webp"
            else -> ".jpg"
        }
        // The name combines the current millisecond with the first 8 characters of a random UUID,
        // so several files copied in the same millisecond during one batch still get distinct
        // names.
        val file = File(
            context.cacheDir,
            "upload_${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(8)}$ext"
        )
        // The nested use blocks close both the input stream and the output stream, even when
        // copyTo throws partway through.
        FileOutputStream(file).use { output ->
            stream.use { input -> input.copyTo(output) }
        }
        // An empty result is treated as a failed read: the zero-length file is deleted and null is
        // returned, so the caller's mapNotNull drops that slot.
        if (file.exists() && file.length() > 0) file else {
            file.delete()
            null
        }
    } catch (e: Exception) {
        // Every exception is logged with the URI and turned into null; one unreadable image never
        // aborts the rest of the batch.
        Log.e("BatchUpload", "uriToFileForUpload failed: $uri", e)
        null
    }
}

/** 批量上传页：选择或拍摄图片、裁剪、选择衣柜并提交上传 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BatchUploadScreen(
    viewModel: BatchUploadViewModel = hiltViewModel(),
    onUploadComplete: () -> Unit,
    onTaskSubmitted: () -> Unit = {},
    onNavigateBack: () -> Unit = {},
) {
    // Upload flags, progress, the wardrobe choice, the brand and the matting switch all come from
    // the ViewModel; this screen only reads them and calls its update methods.
    val uiState by viewModel.uiState.collectAsState()
    // Each ImageSlot keeps the picked URI plus an optional cropped URI. The list order is the
    // display order, and list indices are what the crop flow uses to find a slot.
    val selectedSlots = remember { mutableStateListOf<ImageSlot>() }
    var showSuccessToast by remember { mutableStateOf(false) }
    var showErrorToast by remember { mutableStateOf(false) }
    var showInfoToast by remember { mutableStateOf(false) }
    var toastMessage by remember { mutableStateOf("") }
    var showBackgroundUploadStartedDialog by remember { mutableStateOf(false) }
    var showLeaveWhileUploadingAlert by remember { mutableStateOf(false) }
    var wardrobes by remember { mutableStateOf<List<Wardrobe>>(emptyList()) }

    // The app-wide completion handler resets the manager state at once, so this screen may never
    // see uploadComplete; the refresh bump that handler makes on success stands for it.
    val startEpoch = remember { ClothingRefreshBus.epoch.value }
    val uploadComplete = uiState.uploadComplete || ClothingRefreshBus.epoch.collectAsState().value > startEpoch
    // This flag makes onUploadComplete fire only once per upload, even if the composable
    // recomposes while uploadComplete is still true.
    var uploadCompleteTriggered by remember { mutableStateOf(false) }
    
    // A new upload clears the guard, so the completion callback can fire again for that run.
    LaunchedEffect(uiState.isUploading) {
        if (uiState.isUploading) {
            uploadCompleteTriggered = false
        }
    }
    // Keyed on uploadComplete, so the effect reruns only when the flag flips. Because of the
    // guard, only the first true value in an upload calls onUploadComplete.
    LaunchedEffect(uploadComplete) {
        if (uploadComplete && !uploadCompleteTriggered) {
            uploadCompleteTriggered = true
            onUploadComplete()
        }
    }
    
    // The wardrobe list is requested once, when the screen enters composition; the callback stores
    // it in local state rather than in the ViewModel state.
    LaunchedEffect(Unit) {
        viewModel.loadWardrobes { wardrobes = it }
    }
    // When the wardrobes arrive and no choice is set yet, the first wardrobe becomes the default;
    // for example, the list [A, B] with choice None becomes Existing(A.id). An explicit pick of
    // None made later is not overridden, because this only reruns when the list changes.
    LaunchedEffect(wardrobes) {
        if (wardrobes.isNotEmpty() && uiState.wardrobeChoice is BatchUploadWardrobeChoice.None) {
            viewModel.updateWardrobeChoice(BatchUploadWardrobeChoice.Existing(wardrobes.first().id))
        }
    }
    val context = LocalContext.current
    // The consent manager comes from a Hilt entry point on the application, since a composable
    // cannot take constructor injection; remember resolves it only once.
    val manager = remember {
        val app = context.applicationContext as ClothingApplication
        EntryPointAccessors.fromApplication(app, AIConsentManagerEntryPoint::class.java).aiConsentManager()
    }
    // Two separate dialog flag and pending action pairs hold the action that waits behind each
    // consent step. The moderation step runs first and the batch AI step second.
    var showContentModerationConsent by remember { mutableStateOf(false) }
    var pendingAfterContentModeration by remember { mutableStateOf<(() -> Unit)?>(null) }
    var showAiConsentDialog by remember { mutableStateOf(false) }
    var pendingAfterConsent by remember { mutableStateOf<(() -> Unit)?>(null) }

    // 上传中返回时先提示确认
    val uploading = uiState.isUploading
    // The handler is enabled only while uploading, so an ordinary back press leaves normally and a
    // back press during upload opens the confirmation alert instead.
    BackHandler(uploading) { showLeaveWhileUploadingAlert = true }

    // 相机权限：授权后执行待处理的拍照操作
    var pendingCameraAction by remember { mutableStateOf<(() -> Unit)?>(null) }
    // 相册读取权限：授权后执行待处理的选图操作
    var pendingGalleryAction by remember { mutableStateOf<(() -> Unit)?>(null) }
    // The stored camera action runs only if the user grants the permission, and it is cleared
    // either way, so a stale action cannot run on a later grant.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) pendingCameraAction?.invoke()
        pendingCameraAction = null
    }

    // Same pattern for the gallery: the pending pick runs only on a grant and is always cleared
    // afterward.
    val galleryPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) pendingGalleryAction?.invoke()
        pendingGalleryAction = null
    }

    // The crop contract returns only a URI, so this index remembers which slot the result belongs
    // to.
    var cropTargetIndex by remember { mutableStateOf<Int?>(null) }
    val scope = rememberCoroutineScope()
    // A failed or cancelled crop leaves the slot unchanged. Exceptions while applying the result
    // are logged, and the target index is cleared in every case.
    val cropLauncher = rememberLauncherForActivityResult(CropImageContract()) { result ->
        try {
            val croppedUri = if (result.isSuccessful) result.uriContent else null
            if (croppedUri != null) {
                cropTargetIndex?.let { idx ->
                    if (idx in selectedSlots.indices) {
                        val slot = selectedSlots[idx]
                        // The slot keeps its original URI and only the cropped URI is replaced, so
                        // cropping again always starts from the untouched original.
                        selectedSlots[idx] = ImageSlot(slot.originalUri, croppedUri)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("BatchUpload", "裁剪结果处理失败", e)
        }
        cropTargetIndex = null
    }
    
    // The system photo picker returns up to 30 images per pick. Results are appended, so several
    // picks add up to one batch, and an empty result (a cancel) changes nothing.
    val pickMultipleMediaLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxItems = 30)
    ) { uris -> if (uris.isNotEmpty()) selectedSlots.addAll(uris.map { ImageSlot(it, null) }) }

    // Fallback picker using GET_CONTENT with a MIME filter; it is used only when launching the
    // photo picker throws.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) selectedSlots.addAll(uris.map { ImageSlot(it, null) })
    }
    
    // TakePicture reports only success or failure, so the output URI handed to the camera is kept
    // here to know which image to add.
    var cameraPhotoUri by remember { mutableStateOf<Uri?>(null) }
    // A successful capture appends the photo as an uncropped slot; the stored URI is cleared in
    // every case.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && cameraPhotoUri != null) cameraPhotoUri?.let { selectedSlots.add(ImageSlot(it, null)) }
        cameraPhotoUri = null
    }

    /** 检查是否拥有相机权限 */
    fun hasCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** 检查是否拥有读取图片权限；Android 13 及以上直接视为已授权 */
    fun hasReadImagesPermission(context: Context): Boolean {
        // From API 33 on, no read permission is requested, because the photo picker path needs
        // none; older versions check READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    }

    // Opens the cropper on the slot at the given position, always starting from its original URI.
    fun launchCropForIndex(index: Int) {
        // A position outside the list returns quietly without launching anything.
        val slot = selectedSlots.getOrNull(index) ?: return
        val originalUri = slot.originalUri
        try {
            // Only content URIs get a read grant, addressed to this app's own package; file and
            // other schemes go straight to the cropper.
            if (originalUri.scheme == "content") {
                context.grantUriPermission(
                    context.packageName,
                    originalUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            
            // 设置目标索引
            cropTargetIndex = index
            
            // 启动裁剪
            cropLauncher.launch(
                CropImageContractOptions(
                    uri = originalUri,
                    cropImageOptions = CropImageOptions().apply {
                        // Only the title of the confirm button is changed; every other crop option
                        // keeps the library default.
                        cropMenuCropButtonTitle = "确定"
                    }
                )
            )
        } catch (e: Exception) {
            // If the launch throws, the target index is reset so that no later crop result is
            // applied to this slot.
            Log.e("BatchUpload", "启动裁剪失败", e)
            cropTargetIndex = null
        }
    }

    /** 需要批量上传 AI 同意时先弹窗，否则直接执行 */
    fun runBatchAiConsentOrExecute(action: () -> Unit) {
        // Shows the batch AI consent dialog and parks the action when the manager says consent is
        // still needed; otherwise the action runs at once.
        if (manager.shouldShowConsent(AIConsentType.BATCH_UPLOAD)) {
            pendingAfterConsent = action
            showAiConsentDialog = true
        } else {
            action()
        }
    }

    /** 先确认内容审核，再确认批量上传 AI 同意，最后执行选图操作 */
    fun runPickWithConsent(action: () -> Unit) {
        // Chains the consent steps. With both needed, a tap shows the moderation dialog;
        // confirming it runs the stored lambda, which clears itself and calls
        // runBatchAiConsentOrExecute; that shows the batch dialog, whose confirmation finally runs
        // the action. With neither needed, the action runs directly.
        if (manager.shouldShowConsent(AIConsentType.CONTENT_MODERATION)) {
            pendingAfterContentModeration = {
                pendingAfterContentModeration = null
                runBatchAiConsentOrExecute(action)
            }
            showContentModerationConsent = true
        } else {
            runBatchAiConsentOrExecute(action)
        }
    }
    
    // The top bar holds back navigation (which also shows the alert during upload) and the upload
    // action; the body is a single scrolling column.
    Scaffold(
        topBar = {
            AdaptiveTopAppBar(
                title = { Text("批量上传") },
                navigationIcon = {
                    IconButton(onClick = {
                        if (uiState.isUploading) showLeaveWhileUploadingAlert = true
                        else onNavigateBack()
                    }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
                actions = {
                    TextButton(
                        onClick = {
                            if (selectedSlots.isEmpty()) {
                                // An empty selection only shows an info toast, and nothing is
                                // submitted.
                                toastMessage = "请先选择图片"
                                showInfoToast = true
                            } else {
                                // The list is copied before the coroutine starts, so removing
                                // slots during the IO copy does not change what is uploaded.
                                val slots = selectedSlots.toList()
                                scope.launch {
                                    // Files are copied off the main thread, each slot with its
                                    // original and its crop, and slots whose original fails to copy
                                    // are dropped silently: three selected with one unreadable
                                    // uploads two files.
                                    val (files, imageUris) = withContext(
                                        Dispatchers.IO,
                                        BatchUploadScreenBatchUploadScreenClosure8x2x1x1x2(slots, context)
                                    )
                                    // The error toast appears only when every slot failed to copy.
                                    if (files.isEmpty()) {
                                        toastMessage = "图片读取失败"
                                        showInfoToast = true
                                    } else {
                                        // The batch is handed to the ViewModel, and the submitted
                                        // dialog opens right away, without waiting for the upload
                                        // to finish.
                                        viewModel.uploadFiles(files, wardrobes, imageUris)
                                        showBackgroundUploadStartedDialog = true
                                    }
                                }
                            }
                        },
                        enabled = !uiState.isUploading
                    ) { Text("上传") }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                // 上传页内容左右边距
                .padding(horizontal = DesignSystem.Page.horizontal, vertical = 16.dp)
        ) {
            Text("图片", modifier = Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.titleMedium)

            // 按钮区：左「拍照」右「添加图片」，各占一半
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Camera button: consent comes first, then the permission check, then the capture.
                OutlinedButton(
                    onClick = {
                        runPickWithConsent {
                            // 拍照：有权限直接创建并打开，否则请求权限后打开
                            val action: () -> Unit = {
                                try {
                                    // Each capture writes to a new, timestamp-named file in
                                    // cacheDir, exposed through FileProvider with the
                                    // package-name-based authority so the camera app can write to
                                    // it.
                                    val photoFile = File(context.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                                    val photoUri = FileProvider.getUriForFile(
                                        context, "${context.packageName}.fileprovider", photoFile
                                    )
                                    // The URI is stored before launching so the TakePicture
                                    // callback can add it to the list; a failure to create the
                                    // file is only logged.
                                    cameraPhotoUri = photoUri
                                    cameraLauncher.launch(photoUri)
                                } catch (e: Exception) {
                                    Log.e("BatchUpload", "创建照片文件失败", e)
                                }
                            }
                            // With the permission already granted the camera opens immediately;
                            // otherwise the action is parked until the permission result arrives.
                            if (hasCameraPermission(context)) action()
                            else {
                                pendingCameraAction = action
                                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            }
                        }
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    Icon(Icons.Filled.CameraAlt, contentDescription = "拍照")
                    Spacer(Modifier.width(4.dp))
                    Text("拍照")
                }
                OutlinedButton(
                    onClick = {
                        runPickWithConsent {
                            // 从相册选择：有权限直接打开，否则请求权限后打开
                            val action: () -> Unit = {
                                try {
                                    // The photo picker is tried first, restricted to images. If
                                    // launching it throws, the GET_CONTENT picker is used, and a
                                    // failure there is ignored.
                                    pickMultipleMediaLauncher.launch(
                                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                    )
                                } catch (e: Exception) {
                                    try { galleryLauncher.launch("image/*") } catch (_: Exception) { }
                                }
                            }
                            // On API 33 and above this check always passes, so the permission
                            // request below happens only on older versions.
                            if (hasReadImagesPermission(context)) action()
                            else {
                                pendingGalleryAction = action
                                galleryPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                            }
                        }
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    Icon(Icons.Filled.PhotoLibrary, contentDescription = "添加图片")
                    Spacer(Modifier.width(4.dp))
                    Text("添加图片")
                }
            }
            
            // 拍摄建议提示
            Surface(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
                color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
            ) {
                Text(
                    text = "每张照片 = 一件衣服，建议单独照片上传，以获得最佳AI识别效果",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    modifier = Modifier.padding(10.dp, 8.dp)
                )
            }
            Spacer(Modifier.height(12.dp))

            // 已选图片预览：点击裁剪，右上角删除
            if (selectedSlots.isNotEmpty()) {
                // The count reflects selectedSlots.size, so it updates after every pick, capture
                // or removal.
                Text(
                    "已选择 ${selectedSlots.size} 张图片，点击某张可裁剪，可删除",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Each preview card is keyed by its original and cropped URIs together, so a fresh
                // crop produces a new key and new remembered state for that card.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    selectedSlots.forEachIndexed { index, slot ->
                        key(slot.originalUri.toString(), slot.croppedUri?.toString() ?: "") {
                            val shown = slot.croppedUri ?: slot.originalUri
                            val interactionSource = remember(slot) { MutableInteractionSource() }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(200.dp)
                                    .clip(RoundedCornerShape(DesignSystem.CornerRadius.medium))
                                    .clickable(interactionSource = interactionSource, indication = null) {
                                        // The index comes from the loop position at composition
                                        // time; launchCropForIndex checks it again against the
                                        // current list.
                                        launchCropForIndex(index)
                                    }
                            ) {
                                AsyncImage(
                                    model = shown,
                                    contentDescription = "预览 ${index + 1}",
                                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(DesignSystem.CornerRadius.medium)),
                                    contentScale = ContentScale.Crop
                                )
                                // Removal deletes the first list element equal to this slot, and
                                // later cards move up one index.
                                IconButton(
                                    onClick = { scope.launch { selectedSlots.remove(slot) } },
                                    modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).zIndex(2f)
                                ) { Text("×") }
                                Surface(
                                    modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp).zIndex(1f).clip(RoundedCornerShape(4.dp)),
                                    color = MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)
                                ) {
                                    // The badge shows whether the card displays a cropped result
                                    // or the original image.
                                    Text(
                                        if (slot.croppedUri != null) "已裁剪" else "原图",
                                        style = MaterialTheme.typography.labelSmall,
                                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
            }
            
            // 上传后商品抠图开关
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        "上传后商品抠图",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
                    )
                    Text(
                        "开启后对每张图缺的展示图抠图，与在详情页点击抠图一致（可能略慢）",
                        modifier = Modifier.padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // The switch only mirrors and updates the ViewModel flag; the matting itself
                // happens in the ViewModel's upload.
                Switch(
                    checked = uiState.runGoodsMattingAfterUpload,
                    onCheckedChange = { viewModel.updateRunGoodsMattingAfterUpload(it) }
                )
            }

            // 衣柜选择：下拉选择已有衣柜或新建
            var showSmartDropdown by remember { mutableStateOf(false) }
            var showNewWardrobeDialog by remember { mutableStateOf(false) } // 选了「新建」后弹出名称输入
            val wardrobeChoice = uiState.wardrobeChoice
            // Builds the field text from the current choice. An Existing id looks up its name in
            // the loaded list and falls back to a generic label when no wardrobe matches, such as
            // before the list has loaded.
            val wardrobeLabel = when (wardrobeChoice) {
                is BatchUploadWardrobeChoice.None -> "不添加到衣柜"
                is BatchUploadWardrobeChoice.NewName ->
                    if (wardrobeChoice.name.isNotBlank()) "新建：${wardrobeChoice.name}" else "新建衣柜"
                is BatchUploadWardrobeChoice.Existing -> wardrobes.find { it.id == wardrobeChoice.id }?.name ?: "已选衣柜"
                is BatchUploadWardrobeChoice.Season -> wardrobeChoice.season
                is BatchUploadWardrobeChoice.Gender -> wardrobeChoice.gender
            }
            // The read-only field acts as the menu anchor; picking an item writes the choice to
            // the ViewModel and closes the menu.
            ExposedDropdownMenuBox(
                expanded = showSmartDropdown,
                onExpandedChange = { showSmartDropdown = it },
                modifier = Modifier.fillMaxWidth()
            ) {
                OutlinedTextField(
                    value = wardrobeLabel,
                    onValueChange = {},
                    readOnly = true,
                    trailingIcon = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The trailing "new" button skips the menu and opens the name dialog
                            // directly, just like the last menu item.
                            TextButton(
                                onClick = {
                                    showSmartDropdown = false
                                    showNewWardrobeDialog = true
                                },
                                contentPadding = PaddingValues(horizontal = 8.dp)
                            ) {
                                Text("新建", style = MaterialTheme.typography.labelMedium)
                            }
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = showSmartDropdown)
                        }
                    },
                    modifier = Modifier.menuAnchor().fillMaxWidth()
                )
                ExposedDropdownMenu(
                    expanded = showSmartDropdown,
                    onDismissRequest = { showSmartDropdown = false }
                ) {
                    DropdownMenuItem(
                        text = { Text("不添加到衣柜") },
                        onClick = {
                            viewModel.updateWardrobeChoice(BatchUploadWardrobeChoice.None)
                            showSmartDropdown = false
                        }
                    )
                    // One item per loaded wardrobe; selecting it stores its id as an Existing
                    // choice.
                    wardrobes.forEach { wardrobe ->
                        DropdownMenuItem(
                            text = { Text(wardrobe.name) },
                            onClick = {
                                viewModel.updateWardrobeChoice(BatchUploadWardrobeChoice.Existing(wardrobe.id))
                                showSmartDropdown = false
                            }
                        )
                    }
                    DropdownMenuItem(
                        text = { Text("新建衣柜...") },
                        onClick = {
                            showSmartDropdown = false
                            showNewWardrobeDialog = true
                        }
                    )
                }
            }
            if (showNewWardrobeDialog) {
                // This state is remembered inside the if block, so it is forgotten when the dialog
                // closes. Each opening starts from the current NewName text, or from an empty
                // string.
                var wardrobeNameInput by remember {
                    mutableStateOf((wardrobeChoice as? BatchUploadWardrobeChoice.NewName)?.name ?: "")
                }
                // Confirming stores the trimmed name as a NewName choice. The button stays
                // disabled for blank input, so a name made only of spaces cannot be confirmed;
                // cancelling leaves the previous choice unchanged.
                AlertDialog(
                    onDismissRequest = { showNewWardrobeDialog = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                viewModel.updateWardrobeChoice(
                                    BatchUploadWardrobeChoice.NewName(wardrobeNameInput.trim())
                                )
                                showNewWardrobeDialog = false
                            },
                            enabled = wardrobeNameInput.trim().isNotBlank()
                        ) { Text("确定") }
                    },
                    dismissButton = {
                        TextButton(onClick = { showNewWardrobeDialog = false }) { Text("取消") }
                    },
                    title = { Text("新建衣柜") },
                    text = {
                        OutlinedTextField(
                            value = wardrobeNameInput,
                            onValueChange = { wardrobeNameInput = it },
                            singleLine = true,
                            placeholder = { Text("输入衣柜名称") }
                        )
                    }
                )
            }
            
            Spacer(Modifier.height(16.dp))
            
            // 基本信息：AI 识别后不再手动填写，仅保留品牌
            Text("基本信息", modifier = Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.titleMedium)
            Text(
                "服饰名称、大类、细节与风格标签将在识别后由系统自动生成，无需手动填写。",
                modifier = Modifier.padding(bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // A null brand shows as an empty field, and each keystroke is passed to the ViewModel.
            OutlinedTextField(
                value = uiState.brand ?: "",
                onValueChange = { viewModel.updateBrand(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                label = { Text("品牌") }
            )
            
            // 上传进度
            if (uiState.uploadProgress.isNotEmpty()) {
                // Each progress entry is shown as one "name: progress" line, in the map's
                // iteration order.
                Column(modifier = Modifier.padding(top = 16.dp)) {
                    uiState.uploadProgress.forEach { (name, progress) ->
                        Text("$name: $progress", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
    
    
    // Its onDismissRequest does nothing, so the dialog closes only through one of its two buttons;
    // only the confirm button also calls onTaskSubmitted.
    if (showBackgroundUploadStartedDialog) {
        AlertDialog(
            onDismissRequest = { },
            title = { Text("任务已提交") },
            text = { Text("大图片上传将在后台进行，进度会显示在个人中心来源记录里。") },
            confirmButton = {
                TextButton(onClick = {
                    showBackgroundUploadStartedDialog = false
                    onTaskSubmitted()
                }) { Text("点击查看来源记录") }
            },
            dismissButton = {
                TextButton(onClick = { showBackgroundUploadStartedDialog = false }) { Text("知道了") }
            }
        )
    }
    if (showLeaveWhileUploadingAlert) {
        // Confirming hides the alert, cancels the running upload and calls onNavigateBack.
        AlertDialog(
            onDismissRequest = { showLeaveWhileUploadingAlert = false },
            title = { Text("任务正在上传") },
            text = { Text("大图片上传已在后台进行，进度会显示在个人中心来源记录里。确定要退出并取消本次上传吗？") },
            confirmButton = {
                TextButton(onClick = {
                    showLeaveWhileUploadingAlert = false
                    viewModel.cancelUploadAndMarkCancelled()
                    onNavigateBack()
                }) { Text("确定退出") }
            },
            dismissButton = {
                TextButton(onClick = { showLeaveWhileUploadingAlert = false }) { Text("取消") }
            }
        )
    }

    // 上传中同步当前任务进度
    LaunchedEffect(uiState.isUploading, uiState.uploadProgress) {
        // While an upload runs, every change to the progress map is pushed back through
        // updateCurrentTaskProgress.
        if (uiState.isUploading) {
            viewModel.updateCurrentTaskProgress(uiState.uploadProgress)
        }
    }

    // Toast 提示
    if (showSuccessToast) {
        // All three toasts share toastMessage, so the message shown is whatever was assigned last.
        SuccessToast(
            message = toastMessage,
            onDismiss = { showSuccessToast = false }
        )
    }
    
    if (showErrorToast) {
        ErrorToast(
            message = toastMessage,
            onDismiss = { showErrorToast = false }
        )
    }
    
    if (showInfoToast) {
        InfoToast(
            message = toastMessage,
            onDismiss = { showInfoToast = false }
        )
    }
    
    // 图片上传的内容审核确认弹窗
    if (showContentModerationConsent) {
        // Dismissing or cancelling drops the pending chain, so the picker never opens. Confirming
        // invokes the stored lambda, which clears itself and moves on to the batch consent step;
        // the trailing positional true is passed through to the dialog.
        AIServiceConsentDialog(
            consentType = AIConsentType.CONTENT_MODERATION,
            consentManager = manager,
            onDismiss = {
                showContentModerationConsent = false
                pendingAfterContentModeration = null
            },
            onAgree = {
                showContentModerationConsent = false
                pendingAfterContentModeration?.invoke()
            },
            onCancel = {
                showContentModerationConsent = false
                pendingAfterContentModeration = null
            },
            includeClothingMattingNotice = true
        )
    }

    // 批量上传的 AI 识别确认弹窗
    if (showAiConsentDialog) {
        // Confirming runs the pending picker action and then clears it; dismissing or cancelling
        // just discards the action, so no picker or camera is launched.
        AIServiceConsentDialog(
            consentType = AIConsentType.BATCH_UPLOAD,
            consentManager = manager,
            onDismiss = {
                showAiConsentDialog = false
                pendingAfterConsent = null
            },
            onAgree = {
                showAiConsentDialog = false
                pendingAfterConsent?.invoke()
                pendingAfterConsent = null
            },
            onCancel = {
                showAiConsentDialog = false
                pendingAfterConsent = null
            }
        )
    }
}
