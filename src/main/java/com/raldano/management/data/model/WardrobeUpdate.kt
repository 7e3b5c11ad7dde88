/*
 * Both fields default to null, so either may be left unset.
 */
package com.raldano.management.data.model

data class WardrobeUpdate(
    val name: String? = null,
    val description: String? = null
)
