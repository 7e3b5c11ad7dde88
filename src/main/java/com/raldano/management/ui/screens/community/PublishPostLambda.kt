/*
 * Guards post publishing behind a content check and a consent check. It only reads and flips state
 * holders, and on the publish path hands those holders themselves to launchPublishPost.
 */
package com.raldano.management.ui.screens.community

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import kotlinx.coroutines.CoroutineScope

// Publishes a non-blank post, asking for content-moderation consent first when it is still needed.
internal class PublishPostLambda(
    private val consentManager: AIConsentManager,
    private val postContent: MutableState<String>,
    private val showContentModerationConsent: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: CommunityViewModel,
    private val context: Context,
    private val selectedImageUris: MutableState<List<Uri>>,
    private val selectedOutfitId: MutableState<Int>,
    private val selectedWardrobeId: MutableState<Int>,
    private val postPrivacy: MutableState<String>,
    private val showCreateDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Blank or whitespace-only content makes the call do nothing, with no message and no state
        // change.
        if (!postContent.value.isBlank()) {
            // When consent is still required, the call only raises the consent flag and publishes
            // nothing.
            if (consentManager.shouldShowConsent(AIConsentType.CONTENT_MODERATION)) {
                showContentModerationConsent.value = true
            } else {
                // The MutableState holders are passed as objects, not their values, so
                // launchPublishPost reads whatever they hold when it runs.
                launchPublishPost(
                    coroutineScope,
                    viewModel,
                    context,
                    selectedImageUris,
                    postContent,
                    selectedOutfitId,
                    selectedWardrobeId,
                    postPrivacy,
                    showCreateDialog,
                )
            }
        }
    }
}
