/*
 * Maps a list index to a key by passing the follower at that index to the key function; an
 * out-of-range index throws.
 */
package com.raldano.management.ui.screens.friends

import com.raldano.management.data.model.FollowerItem

internal class FriendsScreenFriendsScreenInvokeInlinedItemsDefaultClosure5x1x6x2(
    private val key: (FollowerItem) -> Any,
    private val items: List<FollowerItem>
) : (Int) -> Any {
    override fun invoke(it: Int): Any {
        val item = items[it]
        return key.invoke(item)
    }
}
