/*
 * Drives the friends and user-search screens from a cold launch. Each test signs in, seeds users
 * and follow records straight into stub.store, launches the app and taps through the community
 * tab. It then checks both the screen text and the store. Every store read and write is wrapped in
 * synchronized(stub.store), because the app's taps change the same store while the test polls it.
 * The follow counts shown in labels come from the records seeded before launch.
 */
package com.raldano.management

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import backend.FollowRec
import backend.addUser
import backend.follows
import backend.userByName
import org.junit.Test

/** Follow lists and user search, reached from the community tab. */
class FriendsTest : AppTest() {
    /**
     * Usernames get a suffix from System.nanoTime() modulo one billion, so repeated calls are
     * unlikely to clash; prefix "fan" becomes something like "fan123456789". The id is then read
     * back by that name after addUser.
     */
    private fun newUser(prefix: String): Int {
        val name = prefix + System.nanoTime() % 1_000_000_000
        stub.addUser(name, "secret1")
        return synchronized(stub.store) { stub.store.userByName(name)!!.id }
    }

    private fun idOf(name: String) = synchronized(stub.store) { stub.store.userByName(name)!!.id }

    /**
     * Takes its id from the store's "follow" counter and returns the record, so a test can later
     * remove it by id.
     */
    private fun follow(from: Int, to: Int) = synchronized(stub.store) {
        FollowRec(stub.store.nextId("follow"), from, to).also { stub.store.follows[it.id] = it }
    }

    private fun following(from: Int, to: Int) = synchronized(stub.store) { stub.store.follows(from, to) }

    /** Taps the button (not a list header) that reads exactly [text]. */
    private fun clickButton(text: String) {
        // Waits up to 15 seconds, then taps the first match, so with several matching buttons on
        // screen the topmost one in semantics order is used.
        val button = hasText(text) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        compose.waitUntil(15_000) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(button)[0].performClick()
    }

    /**
     * Polls a store condition for up to 10 seconds, since the app's requests finish
     * asynchronously.
     */
    private fun waitUntil(what: () -> Boolean) = compose.waitUntil(10_000) { what() }

    @Test
    fun followListsUnfollowAndFollowBack() {
        val me = idOf(signIn())
        val fan = newUser("fan")
        val star = newUser("star")
        follow(fan, me)
        follow(me, star)
        launch()
        click("社区")
        clickButton("好友")
        waitForText("关注 (1)")
        waitForText("粉丝 (1)")
        click("取消关注")
        // The unfollow must reach the store before the label is expected to drop to 0.
        waitUntil { !following(me, star) }
        waitForText("关注 (0)")
        // Opens the follower list, where the fan's row offers a follow button.
        click("粉丝 (1)")
        clickButton("关注")
        waitUntil { following(me, fan) }
        // The follower row now offers to unfollow instead.
        waitForText("取消关注")
        waitForText("关注 (1)")
    }

    @Test
    fun unfollowingSomeoneAlreadyUnfollowedShowsTheFailure() {
        val me = idOf(signIn())
        val star = newUser("star")
        val f = follow(me, star)
        launch()
        click("社区")
        clickButton("好友")
        waitForText("关注 (1)")
        // Meanwhile the follow is gone (unfollowed on another device).
        synchronized(stub.store) { stub.store.follows.remove(f.id) }
        // The screen still shows the follow, so this unfollow is expected to fail with an error
        // text.
        click("取消关注")
        waitForText("取消关注失败")
    }

    @Test
    fun searchFindsUsersByNameAndFollowsFromTheResults() {
        val me = idOf(signIn())
        val target = newUser("tgt")
        val targetName = synchronized(stub.store) { stub.store.users[target]!!.username }
        launch()
        click("社区")
        click("找人")
        val field = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
        // A query meant to match no user, to reach the empty result before the real search.
        field.performTextReplacement("nobody-like-this")
        click("搜索")
        waitForText("没有找到用户")
        field.performTextReplacement(targetName)
        click("搜索")
        // Results show the username prefixed with @.
        waitForText("@$targetName")
        clickButton("关注")
        waitUntil { following(me, target) }
        // Following from the result row turns its button into 取消关注, which then undoes the follow
        // in the store.
        clickButton("取消关注")
        waitUntil { !following(me, target) }
    }
}
