/*
 * Opens the privacy policy address from Config in an external viewer for the given context.
 */
package com.raldano.management.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.raldano.management.util.Config

internal class AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x1x1x5(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(Config.privacyPolicyUrl())
        )
        // A chooser with no title makes the system ask which app opens the link instead of using a
        // saved default.
        context.startActivity(Intent.createChooser(intent, null))
    }
}
