/*
 * Turns a per-element key function into an index-based lambda over this list.
 */
package com.raldano.management.ui.screens.community

inline fun List<Any?>.CommentItemKey(
    noinline key: (Any?) -> Any
): (Int) -> Any = { index ->
    key.invoke(get(index))
}
