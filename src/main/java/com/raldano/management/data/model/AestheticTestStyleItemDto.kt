/*
 * A style name with its intro text; the JSON keys match the property names.
 */
package com.raldano.management.data.model

data class AestheticTestStyleItemDto(
    val style: String,
    val intro: String
)
