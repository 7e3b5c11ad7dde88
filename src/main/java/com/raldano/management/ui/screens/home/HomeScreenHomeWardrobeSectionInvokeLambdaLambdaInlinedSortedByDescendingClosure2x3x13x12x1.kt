/*
 * Comparator that orders string-int pairs by their Int, highest first; for example, (x, 5) sorts
 * before (y, 2).
 */
package com.raldano.management.ui.screens.home

class HomeScreenHomeWardrobeSectionInvokeLambdaLambdaInlinedSortedByDescendingClosure2x3x13x12x1<T> :
    Comparator<Pair<String, Int>> {
    override fun compare(
        a: Pair<String, Int>,
        b: Pair<String, Int>,
    ): Int = compareValues(b.second, a.second)
}
