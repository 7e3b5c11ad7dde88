/*
 * Builds the notice dialog shown before AI or third-party processing, along with the iOS-style
 * colours, font sizes and spacing, the compact checkbox and the info-hint row it uses.
 * AIServiceConsentDialog holds three pieces of state: the do-not-show-again choice, whether
 * details are expanded, and the AI-completion toggle. It sizes a rounded Surface to the screen and
 * passes that state, the text and all callbacks to AIServiceConsentDialogLambda, whose Content()
 * draws the body. The text helpers on AIConsentType switch first on the type, then on a
 * Chinese/English flag, and any type not listed gets a shared generic text. uploadnotes opens a
 * static page in an external viewer, and the two button-label helpers delegate to closure objects
 * applied to the Row receiver.
 */
package com.raldano.management.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.net.toUri
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.ui.theme.statusInfo
import com.raldano.management.util.Config
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalLanguageManager
import kotlin.comparisons.minOf

/**
 * Secondary grey used for the body text of IosStyleInfoHint.
 */
internal val IosSecondaryGray = androidx.compose.ui.graphics.Color(0xFF8E8E93)

/** 取消按钮底色 */
internal val IosCancelButtonBg = androidx.compose.ui.graphics.Color(0xFFF2F2F7)

/** 取消按钮文字（深灰） */
internal val IosCancelButtonText = androidx.compose.ui.graphics.Color(0xFF636366)

/** 须知弹窗字号 */
internal val DialogTitleSp = 17.sp
internal val DialogBodySp = 13.sp
/**
 * Used by IosStyleInfoHint for its wrapped body text.
 */
internal val DialogBodySmallSp = 11.5.sp
internal val DialogFooterSp = 10.5.sp
internal val DialogLinkSp = 13.sp

/** 须知弹窗内的间距 */
internal val DialogLinkRowVerticalPadding: Dp = 2.dp
/**
 * Zero spacing keeps adjacent blocks flush, with no extra gap between them.
 */
internal val DialogTightBlockSpacing: Dp = 0.dp
internal val DialogDoNotShowAgainTopPadding: Dp = 10.dp

/** 小号勾选框的缩放比例 */
private val ConsentCheckboxScale = 0.72f

/** 紧凑勾选框（须知类型弹窗内等） */
@Composable
internal fun CompactConsentCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The fixed 22×20dp box is the footprint that neighbouring layout sees. Scaling the checkbox
    // only changes how it is drawn, not the space it measures.
    Box(
        modifier = modifier.size(width = 22.dp, height = 20.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Passing null for onCheckedChange leaves the checkbox display-only, so the caller must
        // toggle state elsewhere. The -11dp offset pulls the shrunken drawing toward the start
        // edge so it lines up with text beside it.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .scale(ConsentCheckboxScale)
                .offset(x = (-11).dp, y = 0.dp)
        )
    }
}

/** Info 样式：圆形底内小写 i + 右侧正文 */
@Composable
internal fun IosStyleInfoHint(text: String) {
    // Top alignment, together with the 2dp top padding on the badge, lines the circle up with the
    // first text line instead of centring it against multi-line text.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // An 18dp circle filled with statusInfo, with a white "i" centred inside.
        Box(
            modifier = Modifier
                .padding(top = 2.dp)
                .size(18.dp)
                .clip(CircleShape)
                .background(statusInfo),
            contentAlignment = Alignment.Center
        ) {
            // The 12sp line height keeps the glyph vertically centred inside the 18dp circle.
            Text(
                text = "i",
                color = androidx.compose.ui.graphics.Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 12.sp
            )
        }
        // weight(1f) lets the text take all width left after the badge and the 10dp gap, so long
        // hints wrap instead of pushing the badge off-screen.
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall.copy(fontSize = DialogBodySmallSp),
            color = IosSecondaryGray,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Only HOME_WEATHER_QWEATHER has its own title; every other type shares the generic one. For
 * example, CREATE_OUTFIT with isChinese false returns "Smart Service Notice".
 */
private fun AIConsentType.dialogTitle(isChinese: Boolean): String = when (this) {
    // Each branch picks the Chinese or the English string from the flag, so callers must pass
    // languageManager.isChinese().
    AIConsentType.HOME_WEATHER_QWEATHER -> if (isChinese) "天气服务说明" else "Weather Service Notice"
    else -> if (isChinese) "智能服务说明" else "Smart Service Notice"
}

/**
 * Six types have their own summary line; any other type falls through to the generic sentence
 * pointing the user to the details.
 */
internal fun AIConsentType.mainDescription(isChinese: Boolean): String = when (this) {
    AIConsentType.HOME_WEATHER_QWEATHER -> if (isChinese) {
        "开启首页天气后，我们会通过服务器调用和风天气（QWeather）API，根据您选择或匹配的城市获取实况与预报天气，用于在首页展示气温、天气状况与穿搭提示类文案。"
    } else {
        "When Home weather is on, our servers call the QWeather API to fetch current and forecast weather for your selected or matched city, and show temperature, conditions, and dressing tips on Home."
    }
    // CLOTHING_UPLOAD and BATCH_UPLOAD mention that cancelling still allows a manual save or
    // continued upload, so Cancel must not block those flows.
    AIConsentType.CLOTHING_UPLOAD -> if (isChinese) {
        "上传图片时自动识别和补全服装信息（取消后仍可手动保存）"
    } else {
        "Automatically identify and complete clothing information when uploading images (you can still save manually after canceling)"
    }
    AIConsentType.BATCH_UPLOAD -> if (isChinese) {
        "批量上传图片时自动识别和补全服装信息（取消后仍可继续上传）"
    } else {
        "Auto-identify and complete clothing information when batch uploading (you can still continue uploading after canceling)"
    }
    AIConsentType.CREATE_OUTFIT -> if (isChinese) {
        "创建搭配时使用 AI 补全，我们会根据您已选的服装与填写的场景、描述等信息，通过 AI 为您补全并生成搭配方案。"
    } else {
        "When using AI completion while creating an outfit, we complete and generate an outfit plan through AI based on your selected clothing and information such as scenarios and descriptions."
    }
    AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION -> if (isChinese) {
        "开启首页每日穿搭推荐后，我们会结合当日天气信息（如城市、气温、穿衣建议文案）与您的服装数据，在首页生成推荐搭配。推荐中可能会包含兔猫搭伴官方展示库内的服饰。"
    } else {
        "When daily outfit picks on Home are enabled, we combine today’s weather (city, temperature, dressing tips) with your clothing data to generate suggestions on Home. Recommendations may include clothing from the TuMao DaBan official showcase catalog."
    }
    AIConsentType.PROFILE_GENERATION -> if (isChinese) {
        "为了为您生成个性化的人物风格描述，我们会使用AI技术分析您的服装数据、搭配记录和偏好信息。"
    } else {
        "To generate a personalized personality style description for you, we will use AI technology to analyze your clothing data, outfit records, and preference information."
    }
    AIConsentType.CONTENT_MODERATION -> if (isChinese) {
        "为了确保内容符合法律法规及相关规范，我们会使用第三方内容安全审核服务对您在使用产品中上传或提交的文本和图片进行审核。"
    } else {
        "To ensure content complies with applicable laws and regulations, we will use third-party content security services to review text and images you upload or submit in the app."
    }
    else -> if (isChinese) {
        "本产品会使用 AI 与第三方服务处理相关数据，请阅读详细说明。"
    } else {
        "This feature may use AI and third-party services. Please read the details."
    }
}

/**
 * Only the weather, daily-recommendation and content-moderation types have their own details.
 * Every other type, including CLOTHING_UPLOAD, BATCH_UPLOAD, CREATE_OUTFIT and PROFILE_GENERATION,
 * gets the shared text naming the external AI model provider and the Privacy Policy.
 */
internal fun AIConsentType.expandedDetails(isChinese: Boolean): String = when (this) {
    AIConsentType.HOME_WEATHER_QWEATHER -> if (isChinese) {
        "为展示首页天气，我们的服务器会向和风天气（QWeather）API 发起查询。可能包含您手动选择的城市位置标识，或在您授权定位并匹配城市后的地域相关信息；和风天气受其隐私政策与服务条款约束。"
    } else {
        "To show weather on Home, our servers query the QWeather API. This may include a city/location identifier you selected, or coarse location-related data after you allow location and we match a city. QWeather is bound by its privacy policy and terms."
    }
    AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION -> if (isChinese) {
        "天气相关信息：城市、气温、天气状况描述、穿衣建议文案等；您的服装数据及展示库候选数据用于生成与天气匹配的每日穿搭推荐。"
    } else {
        "Weather-related data (city, temperature, conditions, dressing tips) and your clothing data are used to generate daily weather-based outfit picks on Home."
    }
    AIConsentType.CONTENT_MODERATION -> if (isChinese) {
        "请勿上传违规内容。内容安全审核由腾讯云内容安全服务提供；未通过审核的内容可能无法保存或展示，严重违规可能导致账户被限制使用。"
    } else {
        "Do not upload prohibited content. Content review is provided by Tencent Cloud Content Security; content that fails review may not be saved or displayed."
    }
    else -> if (isChinese) {
        "本产品使用第三方AI服务（阿里云百炼大模型 Qwen-VL）提供服装信息识别与补全、智能搭配等功能。使用这些功能时，您上传的图片及填写的信息可能被发送至阿里云进行处理。详情请参阅《隐私政策》。"
    } else {
        "This app uses Alibaba Cloud Bailian (Qwen-VL) for clothing recognition and outfit features. Images and information you provide may be sent to Alibaba Cloud for processing. See the Privacy Policy for details."
    }
}

/** 内容审核与天气服务不经由阿里云，不展示阿里云使用规范入口 */
internal fun AIConsentType.usesAliyunServiceNote(): Boolean =
    this != AIConsentType.CONTENT_MODERATION && this != AIConsentType.HOME_WEATHER_QWEATHER

/**
 * AI 服务使用告知弹窗（圆角 20，最大宽度 400dp）
 *
 * @param consentType 同意类型
 * @param consentManager 同意管理器
 * @param onDismiss 关闭弹窗回调
 * @param onAgree 同意后执行操作回调
 */
@Composable
fun AIServiceConsentDialog(
    consentType: AIConsentType,
    consentManager: AIConsentManager,
    onDismiss: () -> Unit,
    onAgree: () -> Unit,
    /** 点击取消后额外执行的回调 */
    onCancel: (() -> Unit)? = null,
    /** 为 true 时在须知后展示「服装抠图说明」（须知与抠图垂直排列）。 */
    includeClothingMattingNotice: Boolean = false
) {
    // Set by the do-not-show-again checkbox; Agree records the consent only when it is ticked.
    val doNotShowAgain = remember { mutableStateOf(false) }
    // Details start collapsed every time the dialog enters composition. This state is not keyed,
    // so it survives a change of consentType.
    val detailsExpanded = remember { mutableStateOf(false) }
    // Keyed on consentType, so switching types recreates the toggle with the default true before
    // the effect below corrects it.
    val useAICompletion = remember(consentType) { mutableStateOf(true) }
    // For the two upload types, the stored preference replaces the default once the effect runs.
    // Until then the first frame shows true. All other types are forced to true.
    LaunchedEffect(consentType) {
        useAICompletion.value = when (consentType) {
            AIConsentType.CLOTHING_UPLOAD,
            AIConsentType.BATCH_UPLOAD -> consentManager.isAICompletionEnabled(consentType)
            else -> true
        }
    }

    val context = LocalContext.current
    // Supplies isChinese() for the title and is passed on for the body, the labels and the link
    // page.
    val languageManager = LocalLanguageManager.current

    // 详情可能较长：外层卡片最高约为视窗高度的 88%，用 weight 控制正文区域可见高度，其上滚动、按钮区固定在底部可点。
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // Worked numbers: an 800dp-tall screen gives 704dp. A 300dp screen gives 264dp, which is
    // raised to the 280dp floor.
    val modalMaxHeight = (screenHeightDp * 0.88f).coerceAtLeast(280.dp)

    // The title is resolved once per composition from the current language.
    val title = consentType.dialogTitle(languageManager.isChinese())

    // Read here inside composable scope and passed down as primaryColor.
    val primaryTextColor = MaterialTheme.colorScheme.primary
    /** 弹窗宽度上限 400dp，并在两侧各留 24dp */
    val maxDialogWidth = minOf(LocalConfiguration.current.screenWidthDp.dp - 48.dp, 400.dp)
    // Back presses and taps outside call onDismiss directly, so the extra onCancel callback does
    // not run on that path.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // widthIn(max) followed by fillMaxWidth fills up to the cap. A 360dp-wide screen gives
        // 312dp, while a 500dp screen is capped at 400dp.
        Surface(
            modifier = Modifier
                .widthIn(max = maxDialogWidth)
                .fillMaxWidth()
                .heightIn(max = modalMaxHeight),
            shape = RoundedCornerShape(20.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 8.dp
        ) {
            // Content() renders the body from this state. A null onCancel is replaced by a no-op,
            // so the body always receives a non-null callback.
            AIServiceConsentDialogLambda(
                titleText = title,
                consentType = consentType,
                languageManager = languageManager,
                includeClothingMattingNotice = includeClothingMattingNotice,
                detailsExpanded = detailsExpanded,
                primaryColor = primaryTextColor,
                context = context,
                useAICompletion = useAICompletion,
                doNotShowAgain = doNotShowAgain,
                onCancel = onCancel ?: {},
                onDismiss = onDismiss,
                consentManager = consentManager,
                onAgree = onAgree
            ).Content()
        }
    }
}

/** 打开阿里云使用规范说明页 */
internal fun uploadnotes(context: Context, languageManager: LanguageManager) {
    // Chinese uses the bare path; every other language adds lang=en to the query, with
    // Config.staticPageUrl building the full address.
    val url = Config.staticPageUrl(if (languageManager.isChinese()) "/upload-notes" else "/upload-notes?lang=en")
    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
    // Starting an activity from a non-Activity context such as an application context needs
    // NEW_TASK; an Activity already has a task to launch into.
    if (context !is android.app.Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // If no app can handle the URL, ActivityNotFoundException is swallowed and nothing happens,
    // with no message shown to the user.
    try {
        context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
    }
}

/**
 * Builds the closure with languageManager, then invokes it with this RowScope as its argument, so
 * it must be called inside a button's content row.
 */
@Composable
internal fun RowScope.CancelButtonLabel(languageManager: LanguageManager) =
    AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x2x2(languageManager)(this)

/**
 * Same pattern as CancelButtonLabel, using the closure for the agree label.
 */
@Composable
internal fun RowScope.AgreeButtonLabel(languageManager: LanguageManager) =
    AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x2x4(languageManager)(this)
