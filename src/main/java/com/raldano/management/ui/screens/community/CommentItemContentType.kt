/*
 * Turns a per-element content-type function into an index-based lambda over this list.
 */
package com.raldano.management.ui.screens.community

inline fun List<Any?>.CommentItemContentType(
    noinline contentType: (Any?) -> Any?
): (Int) -> Any? = { index ->
    contentType(get(index))
}
