/*
 * Starts a camera capture that sits behind the AI consent flow. The capture block is passed, with
 * the consent manager and the pending-action and dialog holders, to runPickWithConsent. When it
 * runs, the block either opens the camera at once or, without camera permission, saves the capture
 * in pendingCameraAction and asks for the CAMERA permission. Each capture targets a new cache file
 * exposed through the app's FileProvider authority.
 */
package com.raldano.management.ui.screens.clothing

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.raldano.management.data.local.AIConsentManager
import java.io.File

internal class BatchUploadScreenBatchUploadScreenClosure9x1x1x1(
    private val cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val cameraPhotoUri: MutableState<Uri?>,
    private val pendingCameraAction: MutableState<(() -> Unit)?>,
    private val consentManager: AIConsentManager,
    private val pendingAfterContentModeration: MutableState<(() -> Unit)?>,
    private val pendingAfterConsent: MutableState<(() -> Unit)?>,
    private val showAiConsentDialog: MutableState<Boolean>,
    private val showContentModerationConsent: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        runPickWithConsent(
            consentManager,
            pendingAfterContentModeration,
            pendingAfterConsent,
            showAiConsentDialog,
            showContentModerationConsent
        ) {
            fun doTakePicture() {
                // The millisecond timestamp gives each capture its own file name in the cache
                // directory.
                val file = File(context.cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
                cameraPhotoUri.value =
                    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                // The non-null assertion holds because the value was assigned just above.
                cameraLauncher.launch(cameraPhotoUri.value!!)
            }

            if (hasCameraPermission(context)) {
                doTakePicture()
            } else {
                // The capture is only stored here, so something else must run it once permission
                // is granted; the permission request does not take the photo.
                pendingCameraAction.value = { doTakePicture() }
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
