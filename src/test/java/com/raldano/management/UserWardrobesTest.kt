package com.raldano.management

import androidx.activity.compose.setContent
import backend.addUser
import backend.newClothing
import backend.obj
import backend.placeInWardrobe
import backend.userByName
import backend.wardrobeByName
import com.raldano.management.ui.screens.friends.UserWardrobesScreen
import org.junit.Test

/**
 * FRIENDS-3: another user's wardrobes and their contents. No screen of the app opens the route
 * user_wardrobes/{user_id} yet, so the test shows the route's screen in the running app.
 */
class UserWardrobesTest : AppTest() {
    @Test
    fun showsAnotherUsersWardrobesAndTheChosenOnesClothing() {
        val mine = signIn()
        val owner = "own" + System.nanoTime() % 1_000_000_000
        stub.addUser(owner, "secret1")
        val ownerId = synchronized(stub.store) {
            val s = stub.store
            val uid = s.userByName(owner)!!.id
            val me = s.userByName(mine)!!.id
            s.placeInWardrobe(s.wardrobeByName(uid, "春装"), s.newClothing(uid, obj("clothing_type" to "上装", "category" to "亚麻衬衫")).id, "top")
            s.placeInWardrobe(s.wardrobeByName(uid, "鞋柜"), s.newClothing(uid, obj("clothing_type" to "鞋", "category" to "跑鞋")).id, "shoes")
            s.wardrobeByName(me, "我的私人衣橱")
            uid
        }
        launch().onActivity { it.setContent { UserWardrobesScreen(userId = ownerId) } }
        waitForText("亚麻衬衫")
        click("鞋柜")
        waitForText("跑鞋")
        org.junit.Assert.assertTrue(compose.onAllNodes(androidx.compose.ui.test.hasText("我的私人衣橱")).fetchSemanticsNodes().isEmpty())
    }
}
