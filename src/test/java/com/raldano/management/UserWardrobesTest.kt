/*
 * Seeds another user's wardrobes and clothing straight into the stub store and has that user
 * publish a post linking one wardrobe. It then opens the author's wardrobes from the post detail
 * page and from the feed's wardrobe chip.
 */
package com.raldano.management

import backend.newClothing
import backend.obj
import backend.placeInWardrobe
import backend.userByName
import backend.wardrobeByName
import org.junit.Assert.assertTrue
import org.junit.Test

/** Another user's wardrobes and their contents, opened from a post's wardrobe link (detail page and feed). */
class UserWardrobesTest : CommunityTestBase() {
    @Test
    fun showsAnotherUsersWardrobesAndTheChosenOnesClothing() {
        val mine = signIn()
        val (owner, ownerToken) = other()
        val spring = store {
            val uid = userByName(owner)!!.id
            placeInWardrobe(wardrobeByName(uid, "鞋柜"), newClothing(uid, obj("clothing_type" to "鞋", "category" to "跑鞋")).id, "shoes")
            // The signed-in user's own wardrobe, so the last check can show that it is not listed
            // among the author's.
            wardrobeByName(userByName(mine)!!.id, "我的私人衣橱")
            wardrobeByName(uid, "春装").also { placeInWardrobe(it, newClothing(uid, obj("clothing_type" to "上装", "category" to "亚麻衬衫")).id, "top") }
        }
        // The fragment after the content adds wardrobe_id to the post's JSON, linking 春装.
        post(ownerToken, "看看我的衣橱", ""","wardrobe_id":${spring.id}""")
        launch()
        click("社区")
        click("看看我的衣橱")
        waitForText("Post Details")
        click("春装")
        // The author's wardrobes open on the first of them
        waitForText("跑鞋")
        // 鞋柜 was created first, so its 跑鞋 shows first; this second click selects 春装 in the
        // author's list.
        click("春装")
        waitForText("亚麻衬衫")
        assertTrue(compose.onAllNodes(androidx.compose.ui.test.hasText("我的私人衣橱")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun feedWardrobeChipOpensTheAuthorsWardrobes() {
        signIn()
        val (owner, ownerToken) = other()
        val summer = store {
            val uid = userByName(owner)!!.id
            wardrobeByName(uid, "夏装").also { placeInWardrobe(it, newClothing(uid, obj("clothing_type" to "上装", "category" to "短袖衬衫")).id, "top") }
        }
        post(ownerToken, "夏天的衣橱", ""","wardrobe_id":${summer.id}""")
        launch()
        click("社区")
        waitForText("夏天的衣橱")
        click("夏装")
        waitForText("短袖衬衫")
    }
}
