/*
 * Sorts posts by createdAt text in descending order, so the newest come first.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Post

class PostsByCreatedAtDescending : Comparator<Post> {
    override fun compare(first: Post, second: Post): Int {
        val secondKey = second.createdAt ?: ""
        val firstKey = first.createdAt ?: ""
        // The swapped arguments reverse the order; null timestamps become empty strings and sort
        // last.
        return compareValues(secondKey, firstKey)
    }
}
