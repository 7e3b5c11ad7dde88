/*
 * Carries an analytics event name with optional free-form properties for a tracking request.
 */
package com.raldano.management.data.model

data class AnalyticsTrackRequest(
    val event: String,
    val properties: Map<String, Any>? = null,
)
