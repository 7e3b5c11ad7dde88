/*
 * Two ways to open the StyleMbti test sheet: StartFresh or ViewSaved.
 */
package com.raldano.management.ui.screens.profile

enum class StyleMbtiTestSheetEntry { StartFresh, ViewSaved }
