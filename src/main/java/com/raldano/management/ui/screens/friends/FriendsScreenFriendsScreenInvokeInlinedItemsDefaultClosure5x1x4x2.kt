package com.raldano.management.ui.screens.friends

// Maps an item index to the key of the item at that index.
class FriendsScreenFriendsScreenInvokeInlinedItemsDefaultClosure5x1x4x2(
  private val key: (Any?) -> Any,
  private val items: List<*>
) : (Int) -> Any {
  /**
   * Throws IndexOutOfBoundsException when index is outside the items list bounds.
   */
  override fun invoke(index: Int): Any = key(items[index])
}
