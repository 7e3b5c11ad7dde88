package com.raldano.management.data.local

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 每种服务的同意状态与 AI 补全开关。已同意（不再提示）的类型不再弹出说明；AI 补全默认开启。
 * 未勾选「不再提示」的同意只在本次运行中有效。
 */
@Singleton
class AIConsentManager @Inject constructor(@ApplicationContext context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("ai_consent_prefs", Context.MODE_PRIVATE)

    private val grantedThisRun: MutableSet<AIConsentType> = ConcurrentHashMap.newKeySet()

    private fun consentKey(type: AIConsentType) = "consent_given_${type.name}"
    private fun aiCompletionKey(type: AIConsentType) = "ai_completion_${type.name}"

    fun shouldShowConsent(type: AIConsentType): Boolean =
        type !in grantedThisRun && !prefs.getBoolean(consentKey(type), false)

    /** 同意后本次运行内有效；doNotShowAgain 为 true 时记住同意，之后不再提示 */
    fun grantConsent(type: AIConsentType, doNotShowAgain: Boolean = true) {
        grantedThisRun += type
        if (doNotShowAgain) setConsentGiven(type, true)
    }

    fun setConsentGiven(type: AIConsentType, given: Boolean) {
        prefs.edit().putBoolean(consentKey(type), given).apply()
    }

    fun setDoNotShowAgain(type: AIConsentType, doNotShowAgain: Boolean) {
        setConsentGiven(type, doNotShowAgain)
    }

    fun resetConsent(type: AIConsentType) {
        grantedThisRun -= type
        prefs.edit().remove(consentKey(type)).apply()
    }

    /** 恢复默认：全部重新提示，AI 补全重新开启 */
    fun resetAllConsents() {
        grantedThisRun.clear()
        prefs.edit().clear().apply()
    }

    fun isAICompletionEnabled(type: AIConsentType): Boolean = prefs.getBoolean(aiCompletionKey(type), true)

    fun setAICompletionEnabled(type: AIConsentType, enabled: Boolean) {
        prefs.edit().putBoolean(aiCompletionKey(type), enabled).apply()
    }

    /** 单件与批量上传共用的 AI 补全开关 */
    fun setUseAICompletion(enabled: Boolean) {
        setAICompletionEnabled(AIConsentType.CLOTHING_UPLOAD, enabled)
        setAICompletionEnabled(AIConsentType.BATCH_UPLOAD, enabled)
    }
}
