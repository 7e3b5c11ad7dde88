/*
 * Builds the app's root screen and its optional upgrade prompt as stored composable lambdas.
 * `lambda-5` gets the language and theme managers through a Hilt entry point and exposes them as
 * composition locals. It wraps AppNavigation in the theme and a full-screen surface, and shows an
 * AlertDialog whenever the upgrade check reports an event. `lambda-1` to `lambda-4` hold the fixed
 * texts that the dialog uses as button and title content, each kept to one centred line.
 */
package com.raldano.management

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.net.toUri
import com.raldano.management.ui.navigation.AppNavigation
import com.raldano.management.ui.navigation.LanguageManagerEntryPoint
import com.raldano.management.ui.theme.ClothingManagementTheme
import com.raldano.management.util.AppUpgradeUiEvent
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.LocalThemeManager
import dagger.hilt.android.EntryPointAccessors

object `ComposableSingletons$MainActivityKt` {
    /**
     * Label of the dismiss button, which appears only when a store URL exists.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.not_now), textAlign = TextAlign.Center, maxLines = 1)
    }

    /**
     * Label of the button that opens the store URL.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.get_set), textAlign = TextAlign.Center, maxLines = 1)
    }

    /**
     * Label of the only button shown when there is no store URL, so the dialog can still be
     * closed.
     */
    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.not_now), textAlign = TextAlign.Center, maxLines = 1)
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Text(stringResource(R.string.not_now), textAlign = TextAlign.Center, maxLines = 1)
    }

    /**
     * The application context must be a ClothingApplication, or the cast throws ClassCastException
     * before anything is drawn. The dialog state is kept across recompositions by remember, and
     * null means no dialog is shown.
     */
    internal val `lambda-5`: @Composable () -> Unit = {
        val context = LocalContext.current
        val app = context.applicationContext as ClothingApplication
        val entryPoint = EntryPointAccessors.fromApplication(app, LanguageManagerEntryPoint::class.java)
        val languageManager = entryPoint.languageManager()
        val themeManager = entryPoint.themeManager()

        var upgradeDialog by remember { mutableStateOf<AppUpgradeUiEvent?>(null) }

        LaunchedEffect(Unit) {
            // Because LaunchedEffect is keyed on Unit, this check runs once while the composable
            // stays in composition. Each event it reports replaces the dialog state, which shows
            // the dialog.
            UpgradeCheckEffect { upgradeDialog = it }
        }

        CompositionLocalProvider(
            LocalLanguageManager provides languageManager,
            LocalThemeManager provides themeManager
        ) {
            ClothingManagementTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    AppNavigation()
                    // Copying the delegated state into a local lets the null check smart-cast it,
                    // so this pass reads one value.
                    val event = upgradeDialog
                    if (event != null) {
                        // A blank store URL counts as no store URL
                        val storeUrl = event.storeUrl?.takeIf { it.isNotBlank() }
                        // With a store URL the dialog has two buttons. Without one, the dismiss
                        // slot stays null and only the outlined button in the confirm slot
                        // appears.
                        val dismissButton: (@Composable () -> Unit)? = if (storeUrl != null) {
                            {
                                OutlinedButton(onClick = { upgradeDialog = null }, content = `lambda-1`)
                            }
                        } else {
                            null
                        }
                        // Every button, and any dismiss request such as a back press, sets the
                        // state to null, which removes the dialog on the next recomposition.
                        AlertDialog(
                            onDismissRequest = { upgradeDialog = null },
                            confirmButton = {
                                if (storeUrl != null) {
                                    Button(
                                        onClick = {
                                            upgradeDialog = null
                                            try {
                                                // The dialog is cleared before the launch. If no app
                                                // can open the URL, the exception is caught and
                                                // nothing more happens.
                                                context.startActivity(Intent(Intent.ACTION_VIEW, storeUrl.toUri()))
                                            } catch (_: ActivityNotFoundException) {
                                            }
                                        },
                                        content = `lambda-2`
                                    )
                                } else {
                                    OutlinedButton(onClick = { upgradeDialog = null }, content = `lambda-3`)
                                }
                            },
                            dismissButton = dismissButton,
                            title = `lambda-4`,
                            text = { Text(event.message) }
                        )
                    }
                }
            }
        }
    }
}
