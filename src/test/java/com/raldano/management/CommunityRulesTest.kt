/*
 * Compose UI tests for the community screens' edge cases: empty results, blank input, refused
 * complaints, too few outfits for a vote, a repeated vote, a friend with no posts, and sorting of
 * vote results. Each test signs in, seeds data through the backend's HTTP API or its store,
 * launches the app, and checks both the screen and the store.
 */
package com.raldano.management

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules and error paths the community jobs rest on. */
class CommunityRulesTest : CommunityTestBase() {

    @Test
    fun emptyFeedTextPrefersSearchOverFollowing() {
        signIn()
        launch()
        click("社区")
        click("已关注")
        // With no follows, the 已关注 feed shows the prompt to find users.
        waitForText("还没有关注任何人，去发现更多有趣的用户吧！")
        compose.onAllNodesWithText("搜索帖子、用户...", substring = true)[0].performTextInput("无此内容")
        clickIcon("搜索")
        // Once a search term is set, the empty message becomes the no-match text, even though the
        // following filter is still on.
        waitForText("无匹配的帖子，试试其他关键词")
    }

    @Test
    fun blankPostIsNotPublished() {
        signIn()
        launch()
        click("社区")
        clickExact("发布")
        // Spaces only, which counts as a blank post.
        compose.onAllNodesWithText("分享你的穿搭...", substring = true)[0].performTextInput("   ")
        clickExact("发布")
        compose.waitForIdle()
        // The usage agreement never opens, so publishing stopped before that step. 发布动态 still
        // showing means the compose dialog is still open.
        assertTrue(compose.onAllNodesWithText("同意并使用").fetchSemanticsNodes().isEmpty())
        waitForText("发布动态")
        assertTrue(store { posts.isEmpty() || posts.values.none { it.userId == tokens[myToken] } })
    }

    @Test
    fun rejectedOrBlankComplaintKeepsDialogOpen() {
        signIn()
        post(myToken, "我自己的动态")
        launch()
        click("社区")
        click("我自己的动态")
        click("质疑")
        // The first submit has no reason, and the dialog stays open.
        click("提交")
        compose.waitForIdle()
        waitForText("投诉帖子")
        compose.onAllNodesWithText("请输入投诉原因", substring = true)[0].performTextInput("测试")
        // A reason is given this time, but the post is the user's own. The test expects the dialog
        // to stay open and no complaint to be stored.
        click("提交")
        idle(1)
        waitForText("投诉帖子")
        assertTrue(store { complaints.none { it.userId == tokens[myToken] } })
    }

    @Test
    fun voteNeedsTwoOutfitsThenRetries() {
        signIn()
        outfit(myToken, "唯一的搭配", clothing(myToken, "外套"))
        launch()
        click("社区")
        click("穿搭投票")
        // With only one outfit, the vote screen shows the two-outfit message and a retry button.
        waitForText("至少需要2套搭配才能进行PK")
        outfit(myToken, "第二套搭配", clothing(myToken, "长裤"))
        // A second outfit now exists, so retrying loads the pair.
        click("重试")
        waitForText("你更喜欢哪一套？")
        waitForText("第二套搭配")
    }

    @Test
    fun repeatedVoteOnSamePairShowsError() {
        signIn()
        val a = outfit(myToken, "搭配一", clothing(myToken, "毛衣"))
        val b = outfit(myToken, "搭配二", clothing(myToken, "短裙"))
        // Votes on the same pair beforehand, so the in-app vote is a repeat.
        api(myToken, "POST", "/api/outfits/vote", """{"outfit1_id":$a,"outfit2_id":$b,"voted_outfit_id":$b}""")
        launch()
        click("社区")
        click("穿搭投票")
        click("投TA一票")
        waitForText("投票失败")
        // Only the earlier vote is stored.
        assertEquals(1, store { votes.count { it.userId == tokens[myToken] } })
    }

    @Test
    fun friendWithoutPostsOpensEmptyUserPage() {
        signIn()
        val (friend, token) = other()
        api(myToken, "POST", "/api/follow", """{"following_id":${userId(friend)}}""")
        // Following in both directions makes the two users friends, so the friend's name appears
        // in the community view.
        api(token, "POST", "/api/follow", """{"following_id":$myId}""")
        launch()
        click("社区")
        click(friend)
        waitForText("该用户还没有发布动态")
    }

    @Test
    fun voteResultsSortByShare() {
        signIn()
        val (_, t1) = other()
        val (_, t2) = other()
        val a = outfit(t1, "平局甲", clothing(t1, "上衣"))
        val b = outfit(t1, "平局乙", clothing(t1, "裤子"))
        val c = outfit(t1, "完胜丙", clothing(t1, "裙子"))
        api(t1, "POST", "/api/outfits/vote", """{"outfit1_id":$a,"outfit2_id":$b,"voted_outfit_id":$a}""")
        api(t2, "POST", "/api/outfits/vote", """{"outfit1_id":$a,"outfit2_id":$b,"voted_outfit_id":$b}""")
        // Tally: a and b split their pair 1–1 (50% each), and c wins its only vote against a
        // (100%). By share, 完胜丙 must move above 平局乙.
        api(t2, "POST", "/api/outfits/vote", """{"outfit1_id":$a,"outfit2_id":$c,"voted_outfit_id":$c}""")
        launch()
        click("社区")
        click("投票结果")
        waitForText("完胜丙")
        // Before the sort is changed, 平局乙 is drawn above 完胜丙.
        assertTrue(above("平局乙", "完胜丙"))
        click("总票数")
        click("比例")
        until("largest share first") { above("完胜丙", "平局乙") }
    }
}
