/*
 * Server reply to a feedback submission, holding the created record's id and a message that may be
 * null.
 */
package com.raldano.management.data.api

data class FeedbackResponse(
    val id: Int,
    val message: String?
)
