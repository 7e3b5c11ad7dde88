/*
 * Turns a wardrobe name into an id. The name is trimmed, and a blank name gives null. An existing
 * wardrobe with that exact name is reused; otherwise a new one is created.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Wardrobe
import kotlinx.coroutines.CoroutineScope

class BatchUploadViewModelGetOrCreateWardrobeByNameClosure2(
    private val name: String,
    private val wardrobes: List<Wardrobe>,
    private val model: BatchUploadViewModel
) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? {
        val trimmed = name.trim()
        if (trimmed.isBlank()) return null
        // The match is case-sensitive and compares against the trimmed name only.
        val existing = wardrobes.find { it.name == trimmed }
        if (existing != null) return existing.id
        return model.createWardrobe(trimmed)?.id
    }
}
