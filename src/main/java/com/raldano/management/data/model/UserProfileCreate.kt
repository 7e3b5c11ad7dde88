/*
 * Holds optional gender, body measurements and body type; every field defaults to null, so callers
 * may set any subset.
 */
package com.raldano.management.data.model

data class UserProfileCreate(
    val gender: String? = null,
    val height: Double? = null,
    val weight: Double? = null,
    val bust: Double? = null,
    val waist: Double? = null,
    val hips: Double? = null,
    val thigh_circumference: Double? = null,
    val arm_circumference: Double? = null,
    val body_type: String? = null
)
