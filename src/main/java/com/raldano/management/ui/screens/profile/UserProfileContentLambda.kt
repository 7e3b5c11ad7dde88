/*
 * Renders the body of the user profile screen inside the padding a scaffold supplies. It reads a
 * UI state snapshot and a set of hoisted states that are all handed in at construction. Invoking
 * the object shows either a centered spinner on first load or a scrolling column of cards: current
 * user, an avatar source dialog, basic info, two test intro cards and three profile detail cards.
 * The class keeps no state of its own, since every flag it reads or writes lives in the caller's
 * MutableState or SnapshotStateMap. So the sheets and dialogs it toggles are opened or closed by
 * whatever composes from those same states, and children get the state objects themselves so they
 * can change them.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.UserProfileCreate
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

/**
 * Scaffold content of the user profile screen.
 */
internal class UserProfileContentLambda(
    private val uiStateDelegate: State<UserProfileUiState>,
    private val avatarMenuExpandedDelegate: MutableState<Boolean>,
    private val languageManager: LanguageManager,
    private val aestheticSheetEntryDelegate: MutableState<AestheticTestSheetEntry>,
    private val aestheticSheetVisibleDelegate: MutableState<Boolean>,
    private val styleMbtiSheetEntryDelegate: MutableState<StyleMbtiTestSheetEntry>,
    private val styleMbtiSheetVisibleDelegate: MutableState<Boolean>,
    private val avatarErrorDelegate: MutableState<String?>,
    private val editNicknameDelegate: MutableState<String>,
    private val editSignatureDelegate: MutableState<String>,
    private val showUserEditDialogDelegate: MutableState<Boolean>,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val cameraPhotoUriDelegate: MutableState<Uri?>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val galleryPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val isBasicInfoExpandedDelegate: MutableState<Boolean>,
    private val viewModel: UserProfileViewModel,
    private val bodyMetricDraft: SnapshotStateMap<String, String>,
    private val editingDelegate: MutableState<Boolean>,
    private val editDataDelegate: MutableState<UserProfileCreate>,
) {
    // As an operator, an instance can be called like a content lambda with the scaffold padding,
    // and both branches apply that padding before any page insets.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading the value here subscribes this composition to the state, so replacing the
        // UiState object recomposes the whole page.
        val uiState = uiStateDelegate.value
        // The spinner appears only when nothing has loaded yet. For example, loading=true with
        // profile=null shows the spinner, while loading=true with an existing profile keeps
        // showing the column, so a reload does not blank the page.
        if (uiState.loading && uiState.profile == null) {
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Padding modifiers come before verticalScroll, so the insets sit outside the
            // scrolling area and rememberScrollState keeps the scroll position across
            // recompositions.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(DesignSystem.Page.horizontal)
                    .padding(top = DesignSystem.Page.top)
                    .verticalScroll(rememberScrollState())
            ) {
                uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(bottom = 8.dp)) }
                // Copying to a local val lets the null check smart-cast it for the call below.
                val currentUser = uiState.currentUser
                if (currentUser != null) {
                    // When there is no current user, this card is left out entirely and the basic
                    // info card moves to the top.
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(bottom = DesignSystem.sectionSpacing),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
                        )
                    ) {
                        CurrentUserCardContent(
                            currentUser,
                            avatarMenuExpandedDelegate,
                            avatarErrorDelegate,
                            editNicknameDelegate,
                            editSignatureDelegate,
                            showUserEditDialogDelegate
                        )
                    }
                }
                // Avatar source picker shown while the avatar menu is open
                if (avatarMenuExpandedDelegate.value) {
                    // Dismissing sets the same flag the surrounding if reads to false, so the
                    // dialog disappears on the next composition. Camera and gallery launchers,
                    // their permission launchers and the photo Uri state all go to the options,
                    // which can also close the menu through the flag.
                    AlertDialog(
                        onDismissRequest = { avatarMenuExpandedDelegate.value = false },
                        confirmButton = {
                            ProfileActionButtons(
                                context,
                                cameraLauncher,
                                cameraPermissionLauncher,
                                avatarMenuExpandedDelegate,
                                cameraPhotoUriDelegate,
                                galleryLauncher,
                                galleryPermissionLauncher
                            )()
                        },
                        dismissButton = { AvatarMenuToggle(avatarMenuExpandedDelegate)() },
                        title = { Text(if (languageManager.isChinese()) "更换头像" else "Change avatar") },
                        text = { Text(if (languageManager.isChinese()) "选择图片来源" else "Choose an image source") }
                    )
                }
                // The basic info card is always shown, even with a null profile. It gets the state
                // delegate rather than the snapshot read above, so it reads the latest value
                // itself.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    BasicInfoCardContent(
                        isBasicInfoExpandedDelegate,
                        viewModel,
                        bodyMetricDraft,
                        editingDelegate,
                        editDataDelegate,
                        uiStateDelegate
                    )
                }
                Spacer(modifier = Modifier.height(DesignSystem.sectionSpacing))
                // The first callback points the aesthetic sheet at the test and the second at the
                // result. Each also sets the shared visibility flag to true, and the sheet itself
                // is composed by whoever holds those states.
                AestheticPreferenceTestIntroCard(
                    languageManager.isChinese(),
                    OpenAestheticStartFresh(aestheticSheetEntryDelegate, aestheticSheetVisibleDelegate),
                    OpenAestheticViewSaved(aestheticSheetEntryDelegate, aestheticSheetVisibleDelegate)
                )
                Spacer(modifier = Modifier.height(DesignSystem.sectionSpacing))
                // This uses the same two-callback pattern as above, with separate entry and
                // visibility states, so the two test sheets are opened independently.
                StyleMbtiTestIntroCard(
                    languageManager.isChinese(),
                    OpenStyleMbtiStartFresh(styleMbtiSheetEntryDelegate, styleMbtiSheetVisibleDelegate),
                    OpenStyleMbtiViewSaved(styleMbtiSheetEntryDelegate, styleMbtiSheetVisibleDelegate)
                )
                Spacer(modifier = Modifier.height(DesignSystem.sectionSpacing))
                // The three detail cards need a loaded profile. When loading has finished but the
                // profile is still null, only the sections above are shown.
                val profile = uiState.profile
                if (profile != null) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                        )
                    ) {
                        ProfileCertificationContent(languageManager, profile)
                    }
                    // The medium spacing between detail cards groups them more tightly than the
                    // section spacing used between the sections above.
                    Spacer(modifier = Modifier.height(DesignSystem.Spacing.md))
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                        )
                    ) {
                        ProfilePersonalInfoContent(languageManager, profile)
                    }
                    Spacer(modifier = Modifier.height(DesignSystem.Spacing.md))
                    // The interest card gets only the profile and no language manager, unlike the
                    // two cards before it.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                        )
                    ) {
                        ProfileInterestContent(profile)
                    }
                }
                // Because this spacer sits inside the scrolling column, the last card can scroll
                // clear of the bottom page inset.
                Spacer(modifier = Modifier.height(DesignSystem.Page.bottom))
            }
        }
    }
}
