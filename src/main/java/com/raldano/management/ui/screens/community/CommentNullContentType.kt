/*
 * Returns a content-type lambda that gives every item the same null type.
 */
package com.raldano.management.ui.screens.community

inline fun CommentNullContentType(): (Any?) -> Nothing? =
    { null }
