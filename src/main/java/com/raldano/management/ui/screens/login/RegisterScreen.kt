/*
 * Builds the registration form on top of RegisterViewModel, which holds every field value and flag
 * in its uiState flow. Locally the screen keeps only the two password-visibility flags. Every
 * edit, captcha reload, SMS code request and registration is forwarded to the view model through
 * action objects. The captcha loads once for each view model and again whenever its image is
 * tapped. The terms, privacy and error dialogs sit above the Scaffold and are driven by flags in
 * the state.
 */
package com.raldano.management.ui.screens.login

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.ui.theme.DesignSystem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterScreen(
    viewModel: RegisterViewModel = hiltViewModel(),
    onRegisterSuccess: () -> Unit = RegisterScreenNoOp1(),
    onNavigateToLogin: () -> Unit = RegisterScreenNoOp2()
) {
    // The State holder is kept so the register button content can read the latest value, while
    // uiState is a snapshot for this composition.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState = uiStateHolder.value
    val passwordVisible = remember { mutableStateOf(false) }
    val passwordConfirmVisible = remember { mutableStateOf(false) }
    // Keyed on viewModel, so the captcha loads once per view model instance rather than on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.loadCaptcha() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = `ComposableSingletons$RegisterScreenKt`.lambda_3,
                navigationIcon = { IconButton(onClick = onNavigateToLogin, content = `ComposableSingletons$RegisterScreenKt`.lambda_1) }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = DesignSystem.Page.horizontal),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedTextField(uiState.phone, UpdatePhoneAction(viewModel), Modifier.fillMaxWidth(), label = RegisterScreenLambda3, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(uiState.captchaCode, UpdateCaptchaCodeAction(viewModel), Modifier.weight(1f), label = RegisterScreenLambda4, singleLine = true)
                // Tapping the 120x56dp captcha box reloads the captcha.
                Box(Modifier.size(120.dp, 56.dp).clickable(onClick = LoadCaptchaAction(viewModel)), contentAlignment = Alignment.Center) {
                    // Decoding is cached per captchaImage string. A PNG data-URL prefix is
                    // stripped before Base64 decoding. Malformed Base64 throws and yields null,
                    // and decodeByteArray returns null for bytes that are not an image.
                    val bitmap = remember(uiState.captchaImage) {
                        try {
                            val bytes = Base64.decode(uiState.captchaImage.replace("data:image/png;base64,", ""), Base64.DEFAULT)
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    when {
                        // A decoded image takes priority over the spinner, so the old captcha
                        // stays visible while a reload runs. With neither, the load error or a tap
                        // prompt is shown.
                        bitmap != null -> Image(bitmap.asImageBitmap(), "验证码", Modifier.fillMaxSize())
                        uiState.captchaLoading -> CircularProgressIndicator(Modifier.size(24.dp))
                        else -> Text(uiState.captchaLoadError ?: "点击获取验证码", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(uiState.verificationCode, UpdateVerificationCodeAction(viewModel), Modifier.weight(1f), label = RegisterScreenLambda5, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
                // Sending needs a ready captcha, a countdown at 0, a phone of exactly 11
                // characters and a non-blank captcha answer. E.g. a 10-digit phone keeps the
                // button disabled.
                TextButton(
                    onClick = SendVerificationCodeAction(viewModel),
                    enabled = uiState.captchaReady && uiState.countdown == 0 && uiState.phone.length == 11 && uiState.captchaCode.isNotBlank()
                ) {
                    // While the captcha is not ready, fixed singleton content is shown. Otherwise
                    // it shows the countdown, e.g. "42s", or the request label once the countdown
                    // reaches 0.
                    if (!uiState.captchaReady) `ComposableSingletons$RegisterScreenKt`.lambda_10() else Text(if (uiState.countdown > 0) "${uiState.countdown}s" else "获取验证码")
                }
            }
            OutlinedTextField(uiState.username, UpdateUsernameAction(viewModel), Modifier.fillMaxWidth(), label = RegisterScreenLambda6, singleLine = true)
            // Each password field has its own visibility flag, so revealing one does not reveal
            // the other.
            OutlinedTextField(
                uiState.password, UpdatePasswordAction(viewModel), Modifier.fillMaxWidth(), label = RegisterScreenLambda7, singleLine = true,
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = PasswordVisibilityToggle(passwordVisible)
            )
            OutlinedTextField(
                uiState.passwordConfirm, UpdatePasswordConfirmAction(viewModel), Modifier.fillMaxWidth(), label = RegisterScreenLambda8, singleLine = true,
                visualTransformation = if (passwordConfirmVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = PasswordConfirmVisibilityToggle(passwordConfirmVisible)
            )
            // The policies count as agreed only when both documents were accepted through their
            // readers.
            LegalAgreementConsentSection(
                policiesFullyAgreed = uiState.acceptedTermsViaReader && uiState.acceptedPrivacyViaReader,
                onConsentCheckedChange = PoliciesAcceptanceListener(viewModel),
                onTermsDocClick = ShowTermsAction(viewModel),
                onPrivacyDocClick = ShowPrivacyAction(viewModel)
            )
            // Disabled only while isLoading. Its content reads the State holder rather than this
            // composition's snapshot.
            Button(
                onClick = RegisterAction(viewModel, onRegisterSuccess),
                modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp),
                enabled = !uiState.isLoading,
                content = RegisterButtonContent(uiStateHolder)
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                `ComposableSingletons$RegisterScreenKt`.lambda_8(this)
                TextButton(onClick = onNavigateToLogin, content = RegisterScreenLambda9)
            }
        }
    }

    // In each reader, accepting or declining sets that document's accepted flag, while dismiss
    // only closes it.
    if (uiState.showTermsModal) {
        TermsOfServiceDialog(
            onDismiss = { viewModel.dismissTermsModal() },
            onAgreementAccepted = { viewModel.setAcceptedTermsViaReader(true) },
            onAgreementDeclined = { viewModel.setAcceptedTermsViaReader(false) }
        )
    }
    if (uiState.showPrivacyModal) {
        PrivacyPolicyDialog(
            onDismiss = { viewModel.dismissPrivacyModal() },
            onAgreementAccepted = { viewModel.setAcceptedPrivacyViaReader(true) },
            onAgreementDeclined = { viewModel.setAcceptedPrivacyViaReader(false) }
        )
    }
    // Copying the error into a local keeps it a non-null String inside the text lambda. A null or
    // blank error shows no dialog, and both dismissing and confirming call ClearErrorAction.
    val error = uiState.error
    if (!error.isNullOrBlank()) {
        AlertDialog(
            onDismissRequest = ClearErrorAction(viewModel),
            confirmButton = { TextButton(onClick = ClearErrorAction(viewModel), content = RegisterScreenLambda10) },
            title = RegisterScreenLambda2,
            text = { Text(error, color = MaterialTheme.colorScheme.onErrorContainer, style = MaterialTheme.typography.bodySmall) },
            containerColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.95f)
        )
    }
}
