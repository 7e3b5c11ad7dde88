/*
 * Shows the body of a consent dialog for one AI-related feature and records the user's answer.
 * Content() lays out an icon and title, then a scrollable middle section, then Cancel and Agree
 * buttons. The middle section shows a description and a service notice chosen by the consent type,
 * an expandable details block, a privacy policy link, and checkboxes. Three MutableState values
 * come from the caller and are both read and written here, so toggles survive recomposition and
 * the caller sees the same values. Only the Agree button writes to AIConsentManager; Cancel just
 * calls the two callbacks.
 */
package com.raldano.management.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Holds everything Content() needs as constructor values, so the caller owns the state and
 * callbacks and this class only renders them. consentType decides which notice, checkboxes and
 * details appear. languageManager.isChinese() picks between the two built-in texts on every
 * string. detailsExpanded, useAICompletion and doNotShowAgain are caller-owned states: writing
 * their value here recomposes the dialog and is visible to the caller.
 * includeClothingMattingNotice has an effect only when consentType is CONTENT_MODERATION.
 */
internal class AIServiceConsentDialogLambda(
    private val titleText: String,
    private val consentType: AIConsentType,
    private val languageManager: LanguageManager,
    private val includeClothingMattingNotice: Boolean,
    private val detailsExpanded: MutableState<Boolean>,
    private val primaryColor: Color,
    private val context: Context,
    private val useAICompletion: MutableState<Boolean>,
    private val doNotShowAgain: MutableState<Boolean>,
    private val onCancel: () -> Unit,
    private val onDismiss: () -> Unit,
    private val consentManager: AIConsentManager,
    private val onAgree: () -> Unit
) {
    /**
     * Must be called from a composition. It reads the three MutableState values directly, so each
     * toggle recomposes the parts that read them.
     */
    @Composable
    fun Content() {
        // The outer column is not scrollable. Only the middle column scrolls, so the title and
        // buttons stay in place.
        Column(
            modifier = Modifier.padding(horizontal = 22.dp, vertical = 20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Icon(
                imageVector = Icons.Default.AutoAwesome,
                contentDescription = null,
                tint = primaryColor,
                modifier = Modifier.size(40.dp).align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = titleText,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = DialogTitleSp,
                    fontWeight = FontWeight.Bold,
                ),
            )

            Spacer(Modifier.height(10.dp))

            // weight(1f, fill = false) is possible here because the outer Column is the scope.
            // Under a bounded height, this lets the scroll area shrink to fit, which keeps the
            // button row on screen. When the content is short, it takes only its natural height
            // instead of stretching.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // mainDescription is evaluated with the current language flag on each
                // recomposition, so changing the language updates the text without rebuilding this
                // object.
                Text(
                    text = consentType.mainDescription(languageManager.isChinese()),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Start,
                    lineHeight = DialogBodySp * 1.35f,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = DialogBodySp),
                )

                // The notice branches are exclusive and checked in order. CONTENT_MODERATION is
                // tested first and HOME_WEATHER_QWEATHER second. usesAliyunServiceNote() is
                // consulted only for other types, so a type that matches an earlier branch never
                // also gets the third notice. If no branch matches, no notice is shown.
                if (consentType == AIConsentType.CONTENT_MODERATION) {
                    IosStyleInfoHint(
                        text = if (languageManager.isChinese()) {
                            "请勿上传违规内容。内容安全审核由腾讯云内容安全服务提供；未通过审核的内容可能无法保存或展示，严重违规可能导致账户被限制使用。"
                        } else {
                            "Do not upload prohibited content. Content security review is provided by Tencent Cloud Content Security. Content that fails review may not be saved or displayed, and serious violations may result in account restrictions."
                        }
                    )
                    // The extra matting notice appears only here, inside the CONTENT_MODERATION
                    // branch. Setting includeClothingMattingNotice for any other type changes
                    // nothing in this section.
                    if (includeClothingMattingNotice) {
                        Spacer(Modifier.height(6.dp))
                        IosStyleInfoHint(
                            text = if (languageManager.isChinese()) {
                                "保存服饰后，您可在服饰详情中使用「抠图」生成白底商品图；图片将经服务器提交至腾讯云对象存储与数据万象商品抠图处理，首次使用前会另行征求同意，抠图结果亦会经内容安全审核。"
                            } else {
                                "After saving, you can use Matting on clothing detail for clean-background product images. Images are sent via our servers to Tencent COS and CI goods matting; separate consent is required before first use, and matted results are also reviewed for content safety."
                            }
                        )
                    }
                } else if (consentType == AIConsentType.HOME_WEATHER_QWEATHER) {
                    IosStyleInfoHint(
                        text = if (languageManager.isChinese()) {
                            "天气数据由和风天气（QWeather）API 提供，请求将经我们的服务器转发。位置与城市信息将按和风天气的隐私政策与服务条款处理。"
                        } else {
                            "Weather data is provided by QWeather API via our servers. Location and city-related data are processed under QWeather’s privacy policy and terms of service."
                        }
                    )
                } else if (consentType.usesAliyunServiceNote()) {
                    IosStyleInfoHint(
                        text = if (languageManager.isChinese()) {
                            "处理服务由阿里云百炼大模型（Qwen-VL）提供技术支持，数据将按照阿里云的隐私政策和服务条款进行处理。"
                        } else {
                            "Processing service is provided by Alibaba Cloud Bailian Large Language Model (Qwen-VL). Data will be processed according to Alibaba Cloud's privacy policy and terms of service."
                        }
                    )
                }

                // Groups the details toggle, the details text, the policy link and the checkboxes
                // with a tighter spacing than the 10.dp gaps of the enclosing scroll column.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(DialogTightBlockSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The whole row is the tap target. Passing indication = null removes the
                    // ripple. The remembered interaction source keeps one instance for this row
                    // across recompositions.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { detailsExpanded.value = !detailsExpanded.value },
                            )
                            .padding(vertical = DialogLinkRowVerticalPadding),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label reflects the current expanded state. Expanded shows the
                        // collapse wording; collapsed shows the expand wording.
                        Text(
                            text = if (detailsExpanded.value) {
                                if (languageManager.isChinese()) "收起" else "Collapse"
                            } else {
                                if (languageManager.isChinese()) "展开查看详情" else "Expand details"
                            },
                            color = primaryColor,
                            style = MaterialTheme.typography.bodyMedium.copy(fontSize = DialogLinkSp),
                        )
                        // The arrow icon follows the same state as the label, so both change
                        // together on each tap.
                        Icon(
                            imageVector = if (detailsExpanded.value) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .size(18.dp),
                            tint = primaryColor,
                        )
                    }

                    // The details block is built only while expanded. Collapsing removes it from
                    // composition rather than hiding it.
                    if (detailsExpanded.value) {
                        Text(
                            text = consentType.expandedDetails(languageManager.isChinese()),
                            modifier = Modifier.fillMaxWidth(),
                            color = IosSecondaryGray,
                            textAlign = TextAlign.Start,
                            lineHeight = DialogBodySmallSp * 1.35f,
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = DialogBodySmallSp),
                        )
                        // The type check is repeated because this block sits outside the earlier
                        // CONTENT_MODERATION branch. Without it, the matting details would show
                        // for any type whenever the flag is true.
                        if (consentType == AIConsentType.CONTENT_MODERATION && includeClothingMattingNotice) {
                            Spacer(Modifier.height(10.dp))
                            Text(
                                text = if (languageManager.isChinese()) {
                                    "关于服饰抠图（可选）：保存服饰后，您可在服饰详情中自愿使用「抠图」。该功能将所选图片经我们的服务器提交至腾讯云对象存储（COS）与数据万象（CI）商品抠图能力生成去背景商品图；我们会在您首次使用抠图前另行通过智能服务说明征求同意。抠图结果与上传图片一样，会经内容安全审核。"
                                } else {
                                    "Optional clothing matting: After saving, you may use Matting on clothing detail. Selected images are sent via our servers to Tencent Cloud Object Storage (COS) and Cloud Infinite (CI) goods matting to produce clean-background product images; we ask for separate smart-service consent before first use. Matted outputs undergo the same content security review as uploads."
                                },
                                modifier = Modifier.fillMaxWidth(),
                                color = IosSecondaryGray,
                                textAlign = TextAlign.Start,
                                lineHeight = DialogBodySmallSp * 1.35f,
                                style = MaterialTheme.typography.bodySmall.copy(fontSize = DialogBodySmallSp),
                            )
                        }
                        // 阿里云使用规范入口（内容审核与天气服务不展示）
                        if (consentType.usesAliyunServiceNote()) {
                            // Only this text is clickable, not a whole row. The tap hands context
                            // and languageManager to uploadnotes, which decides what opens.
                            Text(
                                text = if (languageManager.isChinese()) "了解阿里云的使用规范 >" else "Learn about Alibaba Cloud's usage guidelines >",
                                modifier = Modifier
                                    .clickable { uploadnotes(context, languageManager) }
                                    .padding(vertical = DialogLinkRowVerticalPadding),
                                color = primaryColor,
                                style = MaterialTheme.typography.bodySmall.copy(fontSize = DialogLinkSp),
                            )
                        }
                    }

                    // Builds a fresh ACTION_VIEW intent for the policy address on each tap.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        "https://privacy.example/policy/".toUri(),
                                    )
                                    if (context !is android.app.Activity) {
                                        // A non-Activity context, such as an application context,
                                        // needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                                        // Without it, startActivity fails at runtime.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    try {
                                        // If no installed app can handle the intent, the
                                        // ActivityNotFoundException is caught and ignored, so the
                                        // tap does nothing and the dialog stays open.
                                        context.startActivity(intent)
                                    } catch (_: ActivityNotFoundException) {
                                    }
                                }
                            )
                            .padding(vertical = DialogLinkRowVerticalPadding),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = if (languageManager.isChinese()) "查看隐私政策" else "View Privacy Policy",
                            color = primaryColor,
                            style = MaterialTheme.typography.bodyMedium.copy(fontSize = DialogLinkSp),
                        )
                        Icon(
                            imageVector = Icons.Default.OpenInNew,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(16.dp),
                            tint = primaryColor,
                        )
                    }

                    // The AI completion checkbox and its credit notice appear only for
                    // CLOTHING_UPLOAD and BATCH_UPLOAD. The Agree handler uses the same condition,
                    // so the saved setting always comes from a checkbox the user could see.
                    if (consentType == AIConsentType.CLOTHING_UPLOAD || consentType == AIConsentType.BATCH_UPLOAD) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Toggling writes straight into the caller's state. Nothing is saved
                            // until Agree is pressed, so Cancel leaves the stored preference
                            // untouched.
                            CompactConsentCheckbox(
                                checked = useAICompletion.value,
                                onCheckedChange = { useAICompletion.value = it },
                            )
                            // weight(1f) lets the label take the rest of the row and wrap, instead
                            // of pushing the checkbox aside.
                            Text(
                                text = LocalizationHelper.localizedLabel("使用AI补全", languageManager.isChinese()),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 2.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Start,
                                lineHeight = DialogBodySp * 1.25f,
                                style = MaterialTheme.typography.bodyMedium.copy(fontSize = DialogBodySp),
                            )
                        }
                        // The credit notice follows the checkbox for these two types whether or
                        // not the box is checked.
                        IosStyleInfoHint(
                            if (languageManager.isChinese()) {
                                "使用AI补全功能可能会消耗您的积分（补全几个分类就消耗几个积分，以您的实际情况为准），补全的分类会根据您已设置的分类（页面未显示的分类） 除此之外 钱包积分不足或免费试用次数耗尽后 AI补全功能不可用"
                            } else {
                                "Using AI completion will consume credits (the number of categories you want to complete is the cost, the categories you have already set will not be completed (the categories not displayed on the page are considered by you)), if your wallet credits are insufficient or the free trial times are exhausted, AI completion will not be available"
                            }
                        )
                    }

                    // The do-not-show-again checkbox appears for every consent type. Its value is
                    // passed to grantConsent only on Agree.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = DialogDoNotShowAgainTopPadding),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CompactConsentCheckbox(
                            checked = doNotShowAgain.value,
                            onCheckedChange = { doNotShowAgain.value = it },
                        )
                        Text(
                            text = LocalizationHelper.localizedLabel("不再提示", languageManager.isChinese()),
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 2.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Start,
                            lineHeight = DialogBodySp * 1.25f,
                            style = MaterialTheme.typography.bodyMedium.copy(fontSize = DialogBodySp),
                        )
                    }
                }

                // This footer stays inside the scroll area, so on short screens it scrolls with
                // the body instead of crowding the buttons.
                Text(
                    text = LocalizationHelper.localizedLabel(
                        "提示：您可以在「设置」→「提示设置」中管理这些提示设置",
                        languageManager.isChinese()
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp),
                    color = IosSecondaryGray.copy(alpha = 0.85f),
                    textAlign = TextAlign.Start,
                    lineHeight = DialogFooterSp * 1.35f,
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = DialogFooterSp),
                )
            }

            // Fixed gap between the scrolling body and the buttons. It is outside the scroll area,
            // so it is always visible.
            Spacer(Modifier.height(16.dp))

            // The two buttons share the width equally through weight(1f) and are kept 10.dp apart.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel calls onCancel first and then onDismiss. It never touches consentManager,
                // so a cancelled dialog stores neither consent nor the checkbox choices.
                Button(
                    onClick = { onCancel(); onDismiss() },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = IosCancelButtonBg,
                        contentColor = IosCancelButtonText,
                    ),
                    elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                ) {
                    CancelButtonLabel(languageManager)
                }

                // Agree saves consent first, together with the do-not-show-again choice. Next it
                // saves the AI completion choice, but only for the two upload types. It calls
                // onAgree last, so code behind onAgree can already read the saved values. Unlike
                // Cancel, this handler does not call onDismiss.
                Button(
                    onClick = {
                        consentManager.grantConsent(consentType, doNotShowAgain.value)
                        if (consentType == AIConsentType.CLOTHING_UPLOAD || consentType == AIConsentType.BATCH_UPLOAD) {
                            // For other consent types, the stored AI completion setting is left as
                            // it was, even if the state happens to hold a different value.
                            consentManager.setUseAICompletion(useAICompletion.value)
                        }
                        onAgree()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                ) {
                    // The label is drawn by a shared helper that picks its text from the same
                    // language setting.
                    AgreeButtonLabel(languageManager)
                }
            }
        }
    }
}
