package com.raldano.management.data.model

data class StyleTagsCatalogResponse(
    val items: List<String> = emptyList()
)
