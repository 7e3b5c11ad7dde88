package com.raldano.management.data.local

/** 需要用户同意的 AI / 第三方服务 */
enum class AIConsentType {
    CLOTHING_UPLOAD,
    BATCH_UPLOAD,
    CREATE_OUTFIT,
    HOME_DAILY_OUTFIT_RECOMMENDATION,
    HOME_WEATHER_QWEATHER,
    PROFILE_GENERATION,
    CONTENT_MODERATION
}
