package com.raldano.management.util

object Config {
    val BASE_URL = run {
        System.getProperty("clothing.baseUrl") ?: "https://fashion.example"
    }

    /** 构建网站静态页面 URL */
    fun staticPageUrl(path: String): String {
        val origin = BASE_URL.trimEnd('/')
        val p = path.trim()
        val normalized = if (p.startsWith("/")) p else "/$p"
        return "$origin$normalized"
    }

    fun privacyPolicyUrl(): String = staticPageUrl("/privacy-policy")
    
    /**
     * Get full image URL. Handles both relative and absolute URLs.
     * @param path Relative path (e.g., "/uploads/images/xxx.jpg") or absolute "http://..." URL
     * @return Full URL, or null for a null or blank path
     */
    fun getImageUrl(path: String?): String? {
        if (path.isNullOrBlank()) return null
        return when {
            // Absolute URLs pass through unchanged, so images on other hosts still work.
            path.startsWith("http://") || path.startsWith("https://") -> path
            path.startsWith("/") -> "${BASE_URL.removeSuffix("/")}$path"
            else -> "${BASE_URL.removeSuffix("/")}/$path"
        }
    }
}
