package com.raldano.management

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import org.junit.Test

/**
 * The app starts (ClothingApplication, MainActivity) against the stand-in, shows
 * the splash, then the login page when no token is stored, or home when one is. The README's start
 * command runs this class and reads the screen it prints.
 */
class StartAppTest : AppTest() {
    private fun printScreen() {
        val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        println("Screen (${stub.url}): " + texts.distinct().joinToString(" | "))
    }

    @Test
    fun startsOnLoginWithoutToken() {
        launch()
        waitForText("登录")
        printScreen()
    }

    @Test
    fun startsOnHomeWithToken() {
        signIn()
        launch()
        waitForText("首页")
        printScreen()
    }
}
