/*
 * Wraps a list of string values that Gson reads from the JSON key "values".
 */
package com.raldano.management.data.api

data class FieldValuesResponse(
    val values: List<String>
)
