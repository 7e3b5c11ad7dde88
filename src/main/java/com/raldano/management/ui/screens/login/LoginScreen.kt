/*
 * Builds the Compose login screen: account-and-password or phone-and-SMS sign-in, a captcha pane,
 * a legal-consent row and the dialogs that show the legal texts. LoginScreen reads one UI state
 * flow from LoginViewModel, draws fields from it and sends every edit, tap and login request back
 * as a view-model call, so the state flow stays the single source of truth.
 * LegalAgreementConsentSection opens TermsOfServiceDialog or PrivacyPolicyDialog; each picks
 * in-app HTML or a URL and hands it to LegalReadingDialog, which shows it in LegalDocumentWebPane.
 * Accepting or declining in those dialogs sets the view-model flags that gate the login button.
 */
package com.raldano.management.ui.screens.login

import android.graphics.BitmapFactory
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.ui.components.ArtisticButtonSize
import com.raldano.management.ui.components.ArtisticButton
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.Config
import com.raldano.management.util.LegalInAppDocuments
import kotlin.text.replace

/**
 * Entry point of the login flow; onLoginSuccess is called at most once per time this composable
 * stays in composition, and onNavigateToRegister defaults to a no-op so callers without a register
 * route can omit it.
 */
@Composable
fun LoginScreen(
    viewModel: LoginViewModel = hiltViewModel(),
    onLoginSuccess: () -> Unit,
    onNavigateToRegister: () -> Unit = {}
) {

    // Read here but not used elsewhere in this function; the legal dialogs read LocalContext
    // themselves.
    val context = LocalContext.current
    // The State object is kept as well as its delegated value because the login button content
    // receives the holder itself rather than a snapshot taken now.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    // Dialog visibility is local UI state, not view-model state, so it resets to hidden whenever
    // LoginScreen leaves composition.
    var showTermsDialog by remember { mutableStateOf(false) }
    var showPrivacyDialog by remember { mutableStateOf(false) }

    // Guards onLoginSuccess: once it is true, later true values of isLoggedIn in the same
    // composition never navigate again, even if the flag went false and back to true in between.
    var hasTriggeredNavigation by remember { mutableStateOf(false) }
    // Keyed on isLoggedIn, so the effect restarts only when that flag changes, not on every field
    // edit that updates uiState.
    LaunchedEffect(uiState.isLoggedIn) {
        if (uiState.isLoggedIn && !hasTriggeredNavigation) {
            hasTriggeredNavigation = true
            onLoginSuccess()
        }
    }

    // Root Box lets the error AlertDialog and legal dialogs sit after the scrolling Column as
    // siblings.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)) {
        // verticalScroll keeps the form reachable when the keyboard or a small screen leaves less
        // height than the card needs.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = DesignSystem.Page.horizontal),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            Text("", color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.headlineMedium.copy(fontSize = 28.sp), textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(8.dp))
            Text("", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp), textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(24.dp))

            // Card holding the mode switch, the active form, the consent row and the login button,
            // spaced 16dp apart by the inner Column.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shape and colours are built once per recomposition and shared by every text
                    // field and captcha box so both forms look the same.
                    val inputShape = RoundedCornerShape(DesignSystem.CornerRadius.small)
                    val inputColors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent
                    )

                    // Two equal-weight buttons act as a segmented switch; the one whose value
                    // matches uiState.loginType gets primary colours, the other a half-transparent
                    // surfaceVariant.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Sets loginType to "username"; the form below switches on the next state
                        // emission, not immediately.
                        Button(
                            onClick = { viewModel.updateLoginType("username") },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (uiState.loginType == "username") MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                                contentColor = if (uiState.loginType == "username") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                            ),
                            contentPadding = PaddingValues(vertical = 12.dp),
                            content = LoginScreenLambda1
                        )
                        // Sets loginType to "phone"; any loginType other than "username" shows the
                        // phone form below.
                        Button(
                            onClick = { viewModel.updateLoginType("phone") },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (uiState.loginType == "phone") MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                                contentColor = if (uiState.loginType == "phone") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                            ),
                            contentPadding = PaddingValues(vertical = 12.dp),
                            content = LoginScreenLambda4
                        )
                    }

                    // Only the exact string "username" shows the account form; every other value,
                    // including an empty one, falls to the phone form in the else branch.
                    if (uiState.loginType == "username") {
                        // Text is fully controlled: the field shows uiState.username and each
                        // keystroke goes through updateUsername, so the view model may reject or
                        // change input.
                        OutlinedTextField(
                            value = uiState.username,
                            onValueChange = { viewModel.updateUsername(it) },
                            modifier = Modifier.fillMaxWidth(),
                            label = LoginScreenLambda5,
                            singleLine = true,
                            shape = inputShape,
                            colors = inputColors
                        )

                        // Declared inside the username branch, so switching to phone mode drops it
                        // and the password is hidden again when the user returns.
                        val passwordVisible = remember { mutableStateOf(false) }
                        // Masking follows passwordVisible; the trailing icon closure receives the
                        // same MutableState, which is how visibility is shared with it.
                        OutlinedTextField(
                            value = uiState.password,
                            onValueChange = { viewModel.updatePassword(it) },
                            modifier = Modifier.fillMaxWidth(),
                            label = LoginScreenLambda6,
                            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                            trailingIcon = LoginScreenLoginScreenClosure3x1x1x1x4(passwordVisible),
                            singleLine = true,
                            shape = inputShape,
                            colors = inputColors
                        )

                        // Fixed 56dp row so the captcha field and the 120dp image box, both using
                        // fillMaxHeight, line up at the same height.
                        Row(
                            modifier = Modifier.fillMaxWidth().height(56.dp),
                            horizontalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.sm),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The captcha answer lives in uiState.captchaCode, the same field the
                            // phone form uses, so switching modes keeps what was typed.
                            OutlinedTextField(
                                value = uiState.captchaCode,
                                onValueChange = { viewModel.updateCaptchaCode(it) },
                                modifier = Modifier.weight(1f).fillMaxHeight(),
                                label = LoginScreenLambda7,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                singleLine = true,
                                shape = inputShape,
                                colors = inputColors
                            )
                            // Tapping the box in any state asks for a new captcha, which also
                            // serves as retry after a load or decode error.
                            Box(
                                modifier = Modifier.width(120.dp).fillMaxHeight()
                                    .clickable { viewModel.loadCaptcha() }
                                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f), inputShape),
                                contentAlignment = Alignment.Center
                            ) {
                                // Branch order sets priority: an existing image wins over the
                                // loading spinner, so while a new captcha loads the old image
                                // stays until captchaImage changes or is cleared.
                                if (uiState.captchaImage.isNotEmpty()) {
                                    // Strips a PNG data-URI prefix and all spaces and newlines, so
                                    // both a bare base64 string and a wrapped data URI decode; for
                                    // example "data:image/png;base64,iVBO RW0K" becomes
                                    // "iVBORW0K".
                                    val base64 = uiState.captchaImage.replace("data:image/png;base64,", "").replace(" ", "").replace("\n", "")
                                    // Keyed on the cleaned string, so decoding runs once per new
                                    // captcha rather than on every recomposition such as each
                                    // keystroke.
                                    val bitmap = remember(base64) {
                                        try {
                                            // Base64.decode throws IllegalArgumentException on
                                            // malformed input, which the catch below turns into
                                            // null.
                                            val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
                                            // BitmapFactory returns null when the bytes are not a
                                            // decodable image, so both bad base64 and bad image
                                            // data end in the same null path.
                                            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                    // A null bitmap means the server sent something undecodable;
                                    // the message shown asks the user to tap, which triggers
                                    // loadCaptcha on the enclosing box.
                                    if (bitmap != null) {
                                        Image(
                                            bitmap = bitmap.asImageBitmap(),
                                            contentDescription = "验证码",
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.Fit
                                        )
                                    } else {
                                        Text(
                                            "验证码解析失败，点击重试",
                                            color = MaterialTheme.colorScheme.error,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                                } else         if (uiState.captchaLoading) {
                            // Shown only while no image is present and a load is running.
                            CircularProgressIndicator(modifier = Modifier.size(24.dp))
                                } else if (uiState.captchaLoadError != null) {
                                    // The error text is shown only when there is no image and no
                                    // load in progress.
                                    Text(
                                        uiState.captchaLoadError!!,
                                        color = MaterialTheme.colorScheme.error,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                } else {
                                    // Idle state: no image, not loading and no error, prompting
                                    // the first tap.
                                    Text("点击获取验证码", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }

                        // The whole row is clickable, so tapping the label flips rememberPassword
                        // as well as tapping the checkbox; both paths go through
                        // updateRememberPassword.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 0.dp, bottom = 2.dp).clickable { viewModel.updateRememberPassword(!uiState.rememberPassword) },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(
                                checked = uiState.rememberPassword,
                                onCheckedChange = { viewModel.updateRememberPassword(it) }
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text("记住密码", color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall)
                        }
                    } else {
                        // Phone-mode number field; it shares inputShape and inputColors with the
                        // account form and uses the phone keypad.
                        OutlinedTextField(
                            value = uiState.phone,
                            onValueChange = { viewModel.updatePhone(it) },
                            modifier = Modifier.fillMaxWidth(),
                            label = LoginScreenLambda8,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            singleLine = true,
                            shape = inputShape,
                            colors = inputColors
                        )
                        // Same captcha row as the account form, bound to the same captchaCode,
                        // captchaImage and loading state, so a captcha fetched in one mode is
                        // reused in the other.
                        Row(
                            modifier = Modifier.fillMaxWidth().height(56.dp),
                            horizontalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.sm),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            OutlinedTextField(
                                value = uiState.captchaCode,
                                onValueChange = { viewModel.updateCaptchaCode(it) },
                                modifier = Modifier.weight(1f).fillMaxHeight(),
                                label = LoginScreenLambda9,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                singleLine = true,
                                shape = inputShape,
                                colors = inputColors
                            )
                            Box(
                                modifier = Modifier.width(120.dp).fillMaxHeight()
                                    .clickable { viewModel.loadCaptcha() }
                                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f), inputShape),
                                contentAlignment = Alignment.Center
                            ) {
                                // Same decode and priority chain as the account form: image, then
                                // spinner, then error, then the idle prompt.
                                if (uiState.captchaImage.isNotEmpty()) {
                                    val base64 = uiState.captchaImage.replace("data:image/png;base64,", "").replace(" ", "").replace("\n", "")
                                    val bitmap = remember(base64) {
                                        try {
                                            val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
                                            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                    if (bitmap != null) {
                                        Image(
                                            bitmap = bitmap.asImageBitmap(),
                                            contentDescription = "验证码",
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.Fit
                                        )
                                    } else {
                                        Text(
                                            "验证码解析失败，点击重试",
                                            color = MaterialTheme.colorScheme.error,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                                } else         if (uiState.captchaLoading) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp))
                                } else if (uiState.captchaLoadError != null) {
                                    Text(
                                        uiState.captchaLoadError!!,
                                        color = MaterialTheme.colorScheme.error,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                } else {
                                    Text("点击获取验证码", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                        // heightIn(min) rather than a fixed height lets the row grow if the button
                        // below needs more than 56dp.
                        Row(
                            modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
                            horizontalArrangement = Arrangement.spacedBy(DesignSystem.Spacing.sm),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Number keyboard for the SMS code; the value is kept in
                            // uiState.verificationCode and edited only through
                            // updateVerificationCode.
                            OutlinedTextField(
                                value = uiState.verificationCode,
                                onValueChange = { viewModel.updateVerificationCode(it) },
                                modifier = Modifier.weight(1f).heightIn(min = 56.dp),
                                label = LoginScreenLambda10,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                singleLine = true,
                                shape = inputShape,
                                colors = inputColors
                            )
                            // The 120dp width matches the captcha box above so the right column
                            // lines up across both rows.
                            Box(modifier = Modifier.width(120.dp).heightIn(min = 56.dp), contentAlignment = Alignment.Center) {
                                // Enabled only when the captcha is ready, no countdown runs, the
                                // phone has exactly 11 characters and a captcha answer is typed; a
                                // 10-character number or a running countdown keeps it disabled.
                                // The label shows loading first, then the seconds left, for
                                // example countdown 42 gives "42s", then the send text.
                                ArtisticButton(
                                    onClick = { viewModel.sendVerificationCode() },
                                    enabled = uiState.captchaReady && uiState.countdown == 0 && uiState.phone.length == 11 && uiState.captchaCode.isNotBlank(),
                                    text = if (!uiState.captchaReady) "获取中..." else if (uiState.countdown > 0) "${uiState.countdown}s" else "获取验证码",
                                    size = ArtisticButtonSize.Medium
                                )
                            }
                        }
                    }

                    // Checkbox state is derived from both reader flags, so it appears checked only
                    // after both documents were accepted in their dialogs; tapping a document name
                    // opens its dialog through the local flags.
                    LegalAgreementConsentSection(
                        policiesFullyAgreed = uiState.acceptedTermsViaReader && uiState.acceptedPrivacyViaReader,
                        onConsentCheckedChange = LoginScreenLoginScreenClosure3x1x1x1x11(viewModel),
                        onTermsDocClick = { showTermsDialog = true },
                        onPrivacyDocClick = { showPrivacyDialog = true },
                        modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
                    )

                    // Both documents must be accepted before login; the button colour follows this
                    // flag alone, while enabling also needs the other checks below.
                    val isBothAgreed = uiState.acceptedTermsViaReader && uiState.acceptedPrivacyViaReader
                    // Account mode also needs a ready captcha, phone mode does not; for example
                    // phone mode with both documents accepted and no login in progress is enabled
                    // even if captchaReady is false.
                    val loginEnabled = isBothAgreed && !uiState.isLoading &&
                            (uiState.loginType != "username" || uiState.captchaReady)
                    // login() reads everything from the view model's own state, so nothing is
                    // passed from the screen.
                    Button(
                        onClick = { viewModel.login() },
                        modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp),
                        enabled = loginEnabled,
                        shape = RoundedCornerShape(6.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = if (isBothAgreed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant, contentColor = MaterialTheme.colorScheme.onPrimary),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The content closure gets the State holder and is invoked with the
                        // button's RowScope as receiver.
                        LoginScreenLoginScreenClosure3x1x1x1x15(uiStateHolder)(this)
                    }
                }
            }

            // Register link row below the card, centred, calling the onNavigateToRegister callback
            // passed in.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("还没有账号？", style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp))
                TextButton(
                    onClick = onNavigateToRegister,
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
                    content = LoginScreenLambda11
                )
            }
        }

        // The screen always opens the dialog in read-and-agree mode with Chinese text; accepting
        // or declining only sets the view-model flag, and closing the dialog is done through
        // onDismiss, which clears showTermsDialog.
        if (showTermsDialog) {
            // preferInAppHtml is not passed, so its default applies and the terms text comes from
            // the in-app loader when that returns HTML.
            TermsOfServiceDialog(
                onDismiss = { showTermsDialog = false },
                onAgreementAccepted = { viewModel.setAcceptedTermsViaReader(true) },
                onAgreementDeclined = { viewModel.setAcceptedTermsViaReader(false) },
                viewOnly = false,
                isChinese = true
            )
        }
        // Same pattern for the privacy policy, driven by showPrivacyDialog and
        // setAcceptedPrivacyViaReader.
        if (showPrivacyDialog) {
            // preferInAppHtml is not passed here either, and this dialog's default is false, so
            // the privacy policy always loads from its URL.
            PrivacyPolicyDialog(
                onDismiss = { showPrivacyDialog = false },
                onAgreementAccepted = { viewModel.setAcceptedPrivacyViaReader(true) },
                onAgreementDeclined = { viewModel.setAcceptedPrivacyViaReader(false) },
                viewOnly = false,
                isChinese = true
            )
        }

        // The dialog stays up as long as the view model holds a non-blank message; both dismissing
        // and the confirm button clear it in the view model, which hides the dialog on the next
        // emission.
        val errText = uiState.errorMessage
        if (!errText.isNullOrBlank()) {
            // Width capped at 280dp and drawn on a nearly opaque errorContainer so short messages
            // show as a compact error box.
            AlertDialog(
                onDismissRequest = { viewModel.clearErrorMessage() },
                confirmButton = {
                    TextButton(onClick = { viewModel.clearErrorMessage() }, content = LoginScreenLambda2)
                },
                title = LoginScreenLambda3,
                text = {
                    Text(
                        text = uiState.errorMessage!!,
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        style = MaterialTheme.typography.bodySmall
                    )
                },
                modifier = Modifier.widthIn(max = 280.dp),
                containerColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.95f)
            )
        }
    }
}

/**
 * Stateless consent row: it shows a checkbox and a sentence with two tappable document names and
 * reports taps through callbacks, holding no state of its own.
 */
@Composable
fun LegalAgreementConsentSection(
    policiesFullyAgreed: Boolean,
    onConsentCheckedChange: (Boolean) -> Unit,
    onTermsDocClick: () -> Unit,
    onPrivacyDocClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once so the same colour is captured inside the AnnotatedString builder below.
    val primary = MaterialTheme.colorScheme.primary
    // Each tag is used both as annotation tag and as value; the click handler only looks at the
    // tag.
    val termsTag = "terms"
    val privacyTag = "privacy"
    // Builds the sentence with two annotated, primary-coloured spans; text outside those spans
    // carries no annotation, so taps on it do nothing.
    val line = buildAnnotatedString {
        append("我已阅读并同意")
        // Annotation is pushed before the style, so the two pops that follow close the style first
        // and then the annotation, keeping the stack balanced.
        pushStringAnnotation(termsTag, termsTag)
        pushStyle(SpanStyle(color = primary))
        append("《用户服务协议》")
        // First pop closes the colour span, second pop closes the terms annotation; leaving either
        // open would make the following text clickable or coloured too.
        pop()
        pop()
        append("和")
        // Same push order as the terms span, closed the same way by the two pops that follow.
        pushStringAnnotation(privacyTag, privacyTag)
        pushStyle(SpanStyle(color = primary))
        append("《隐私政策》")
        pop()
        pop()
    }
    // Tinted, bordered surface that sets the consent row apart from the form fields.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.65f))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Checked state comes only from the caller; the box changes only when the caller's
            // state changes through onConsentCheckedChange.
            Checkbox(
                checked = policiesFullyAgreed,
                onCheckedChange = onConsentCheckedChange,
                modifier = Modifier.padding(end = 6.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary
                )
            )
            // onClick looks up annotations at the tapped character offset for each tag; since the
            // spans do not overlap, a tap opens at most one document, and a tap on plain text
            // matches neither tag.
            ClickableText(
                text = line,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                    lineHeight = 17.sp
                ),
                modifier = Modifier.weight(1f),
                onClick = { offset ->
                    line.getStringAnnotations(termsTag, offset, offset)
                        .firstOrNull()
                        ?.let { onTermsDocClick() }
                    line.getStringAnnotations(privacyTag, offset, offset)
                        .firstOrNull()
                        ?.let { onPrivacyDocClick() }
                }
            )
        }
    }
}

/**
 * Shows a legal document in a WebView, with a centred spinner until the first page finishes
 * loading; inline HTML is used when present, otherwise the fallback URL.
 */
@Composable
private fun LegalDocumentWebPane(
    modifier: Modifier,
    htmlOrNull: String?,
    fallbackUrl: String
) {
    // Keyed on both inputs so a new document starts with the spinner again instead of keeping the
    // previous false.
    var loading by remember(htmlOrNull, fallbackUrl) { mutableStateOf(true) }
    Box(modifier = modifier) {
        // AndroidView runs its factory only once per instance, so key() is needed to drop the old
        // WebView and build a new one when the HTML or URL changes.
        key(htmlOrNull, fallbackUrl) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    WebView(ctx).apply {
                        // onPageFinished is the only place loading turns false; if a page never
                        // finishes, the spinner stays over the WebView.
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                // Writes Compose state from the WebView callback; that triggers a
                                // recomposition that removes the spinner.
                                loading = false
                            }
                        }
                        // Scripts are off, so only static markup and styles render in the pane.
                        settings.javaScriptEnabled = false
                        settings.domStorageEnabled = true
                        // Blank or null HTML counts as no in-app document and falls through to the
                        // URL.
                        if (!htmlOrNull.isNullOrBlank()) {
                            // Null base URL and null history URL; wrapIfSnippet gets the HTML
                            // before it is loaded as UTF-8 text/html.
                            loadDataWithBaseURL(
                                null,
                                LegalInAppDocuments.wrapIfSnippet(htmlOrNull),
                                "text/html",
                                "UTF-8",
                                null
                            )
                        } else {
                            // Network path, used for the privacy policy by default and for the
                            // terms when no in-app HTML is available.
                            loadUrl(fallbackUrl)
                        }
                    }
                },
                onRelease = { it.destroy() }
            )
        }
        // Drawn after the AndroidView inside the same Box so it sits on top of the WebView.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Modal reader used by both legal dialogs: a title bar with a close button, the document pane and,
 * unless viewOnly, an acknowledgement checkbox with decline and accept buttons. Both callbacks
 * default to no-ops, for callers that only show the text.
 */
@Composable
private fun LegalReadingDialog(
    title: String,
    htmlOrNull: String?,
    fallbackUrl: String,
    viewOnly: Boolean,
    isChinese: Boolean,
    onDismiss: () -> Unit,
    onAgreementAccepted: () -> Unit = {},
    onAgreementDeclined: () -> Unit = {}
) {
    // Remembered inside this composable, so it starts unchecked each time the dialog is shown
    // again after being removed from composition.
    val readAcknowledged = remember { mutableStateOf(false) }

    // Back press and outside taps call onDismiss only, without firing accept or decline.
    Dialog(onDismissRequest = onDismiss) {
        // Surface takes up to 90 percent of the dialog window height so the web pane has room
        // while the buttons stay visible.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.9f),
            shape = RoundedCornerShape(16.dp)
        ) {
            // Title row and button rows take their natural height; the web pane gets the rest
            // through weight(1f).
            Column(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    // The close button calls onDismiss directly, so closing this way records
                    // neither acceptance nor decline.
                    TextButton(onClick = onDismiss, content = LoginScreenLegalReadingDialogClosure3x1x1x2x1(isChinese))
                }
                // weight(1f) gives the WebView whatever height the title and button rows leave.
                LegalDocumentWebPane(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    htmlOrNull = htmlOrNull,
                    fallbackUrl = fallbackUrl
                )
                // In view-only mode the checkbox and both buttons are left out, leaving the close
                // button as the only action.
                if (!viewOnly) {
                    Row(modifier = Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The checkbox closure receives the same MutableState that the accept
                        // button's closure receives, so both work on one acknowledgement value.
                        Checkbox(checked = readAcknowledged.value, onCheckedChange = LoginScreenLegalReadingDialogClosure3x1x1x2x2x1x1(readAcknowledged))
                        Text(if (isChinese) "我已阅读并理解上述内容" else "I have read the above", style = MaterialTheme.typography.bodySmall)
                    }
                    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                        // Decline receives both onAgreementDeclined and onDismiss; accept receives
                        // onAgreementAccepted, onDismiss and the acknowledgement state.
                        OutlinedButton(onClick = LoginScreenLegalReadingDialogClosure3x1x1x2x3x1x1(onAgreementDeclined, onDismiss), content = LoginScreenLegalReadingDialogClosure3x1x1x2x3x2(isChinese))
                        Button(onClick = LoginScreenLegalReadingDialogClosure3x1x1x2x3x3x1(onAgreementAccepted, onDismiss, readAcknowledged), content = LoginScreenLegalReadingDialogClosure3x1x1x2x3x4(isChinese))
                    }
                }
            }
        }
    }
}

/**
 * Opens the terms in LegalReadingDialog, preferring the in-app HTML by default and keeping the web
 * URL as fallback.
 */
@Composable
fun TermsOfServiceDialog(
    onDismiss: () -> Unit,
    onAgreementAccepted: () -> Unit = {},
    onAgreementDeclined: () -> Unit = {},
    viewOnly: Boolean = false,
    isChinese: Boolean = true,
    preferInAppHtml: Boolean = true
) {
    val context = LocalContext.current
    // Remembered per language; the query adds lang=zh or lang=en, for example isChinese true gives
    // the static terms page URL plus "?lang=zh".
    val url = remember(isChinese) {
        Config.staticPageUrl("/terms-of-service") + if (isChinese) "?lang=zh" else "?lang=en"
    }
    // The loader runs once per combination of the two keys rather than on each recomposition; null
    // here makes the pane load the URL instead.
    val html = remember(preferInAppHtml, isChinese) {
        if (!preferInAppHtml) null
        else LegalInAppDocuments.loadTermsOfServiceHtmlOrNull(context, isChinese)
    }
    // The title follows isChinese, and every callback and flag is passed through unchanged.
    LegalReadingDialog(
        title = if (isChinese) "用户服务协议" else "Terms of Service",
        htmlOrNull = html,
        fallbackUrl = url,
        viewOnly = viewOnly,
        isChinese = isChinese,
        onDismiss = onDismiss,
        onAgreementAccepted = onAgreementAccepted,
        onAgreementDeclined = onAgreementDeclined
    )
}

/**
 * Same shape as TermsOfServiceDialog for the privacy policy, but preferInAppHtml defaults to
 * false, so without an explicit true it always shows the URL.
 */
@Composable
fun PrivacyPolicyDialog(
    onDismiss: () -> Unit,
    onAgreementAccepted: () -> Unit = {},
    onAgreementDeclined: () -> Unit = {},
    viewOnly: Boolean = false,
    isChinese: Boolean = true,
    preferInAppHtml: Boolean = false
) {
    val context = LocalContext.current
    // Built from Config.privacyPolicyUrl plus the same lang query as the terms URL.
    val url = remember(isChinese) {
        Config.privacyPolicyUrl() + if (isChinese) "?lang=zh" else "?lang=en"
    }
    // With the default false this is null and the loader is never called, so LegalDocumentWebPane
    // takes its URL path.
    val html = remember(preferInAppHtml, isChinese) {
        if (!preferInAppHtml) null
        else LegalInAppDocuments.loadPrivacyHtmlOrNull(context, isChinese)
    }
    // The remaining arguments go through unchanged, so accept and decline semantics match the
    // terms dialog.
    LegalReadingDialog(
        title = if (isChinese) "隐私政策" else "Privacy Policy",
        htmlOrNull = html,
        fallbackUrl = url,
        viewOnly = viewOnly,
        isChinese = isChinese,
        onDismiss = onDismiss,
        onAgreementAccepted = onAgreementAccepted,
        onAgreementDeclined = onAgreementDeclined
    )
}
