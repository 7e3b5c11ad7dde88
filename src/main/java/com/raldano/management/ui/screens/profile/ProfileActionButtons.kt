/*
 * Renders the camera and gallery buttons side by side and sends each tap either straight to the
 * system launcher or to a permission request. Both paths first close the avatar menu through the
 * shared expanded flag. The camera path creates a cache file and stores its content URI in shared
 * state before launching, so the capture target can still be read after this click returns. The
 * caller supplies the launchers and state, and it handles their results.
 */
package com.raldano.management.ui.screens.profile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

/** 头像菜单中的拍照与相册按钮行。 */
internal class ProfileActionButtons(
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val avatarMenuExpanded: MutableState<Boolean>,
    /** 相机拍摄写入的临时文件 URI。 */
    private val cameraPhotoUri: MutableState<Uri?>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val galleryPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each tap builds a new file name from the current millisecond time. FileProvider
            // throws if no provider with this authority is declared for the package, or if its
            // paths do not cover the cache directory.
            TextButton(
                onClick = {
                    avatarMenuExpanded.value = false
                    val file = File(context.cacheDir, "avatar_camera_${System.currentTimeMillis()}.jpg")
                    cameraPhotoUri.value = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        // The URI is non-null here because it was assigned just above in the same
                        // click.
                        cameraLauncher.launch(cameraPhotoUri.value!!)
                    } else {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                },
                content = { Text("拍照") },
            )
            TextButton(
                onClick = {
                    avatarMenuExpanded.value = false
                    if (hasReadImagesPermission(context)) {
                        // The MIME pattern accepts any image type.
                        galleryLauncher.launch("image/*")
                    } else {
                        // Android 13 (TIRAMISU) replaced broad storage reads with per-media
                        // permissions, so older versions request READ_EXTERNAL_STORAGE instead.
                        galleryPermissionLauncher.launch(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                Manifest.permission.READ_MEDIA_IMAGES
                            } else {
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            },
                        )
                    }
                },
                content = { Text("从相册选择") },
            )
        }
    }
}
