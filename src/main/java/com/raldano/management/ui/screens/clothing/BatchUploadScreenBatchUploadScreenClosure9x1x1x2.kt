/*
 * Opens a multi-image gallery pick behind the consent flow. invoke passes runPickWithConsent the
 * consent manager, the two pending-action states and the two dialog flags, plus a block that does
 * the pick. That block launches a picker at once when hasReadImagesPermission is true. Otherwise
 * it stores a deferred action in pendingGalleryAction and requests read permission.
 */
package com.raldano.management.ui.screens.clothing

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import com.raldano.management.data.local.AIConsentManager

/** 征得同意后从相册选图。 */
internal class BatchUploadScreenBatchUploadScreenClosure9x1x1x2(
    private val galleryPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val context: Context,
    private val pickMultipleMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, List<Uri>>,
    private val pendingGalleryAction: MutableState<(() -> Unit)?>,
    private val consentManager: AIConsentManager,
    private val pendingAfterContentModeration: MutableState<(() -> Unit)?>,
    private val pendingAfterConsent: MutableState<(() -> Unit)?>,
    private val showAiConsentDialog: MutableState<Boolean>,
    private val showContentModerationConsent: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = runPickWithConsent(
        consentManager, pendingAfterContentModeration, pendingAfterConsent,
        showAiConsentDialog, showContentModerationConsent
    ) {
        fun doPickGallery() {
            if (Build.VERSION.SDK_INT >= 33) {
                pickMultipleMediaLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                galleryLauncher.launch("image/*")
            }
        }
        // Both branches pick the same way, so which picker runs depends only on the SDK level.
        if (hasReadImagesPermission(context)) doPickGallery() else {
            // 无读取权限时先记下待执行的选图动作，再请求权限
            pendingGalleryAction.value =
                BatchUploadScreenBatchUploadScreenClosure9x1x1x2x1x1(pickMultipleMediaLauncher, galleryLauncher)
            // The requested permission follows the same SDK split as doPickGallery:
            // READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE below. The deferred action is
            // assigned before launch, so it is already in place when the asynchronous permission
            // result returns.
            galleryPermissionLauncher.launch(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
