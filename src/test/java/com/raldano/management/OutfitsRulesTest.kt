/*
 * Covers the refusals and branches of the outfit screens. These include empty saves and
 * completions, several accessory picks, and batch delete with and without wear logs. They also
 * include deleting an outfit a post refers to, a second wear record for one day, and smart outfits
 * that draw on other users' listed clothing. Data is seeded into the store before openOutfits
 * launches the app, and the screen is driven with press and tap. Results are read back from the
 * store, from the latest toast, or from counts of on-screen text.
 */
package com.raldano.management

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTextInput
import backend.PostRec
import backend.addUser
import backend.userByName
import backend.newClothing
import backend.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The checks and branches the outfit jobs rest on. */
class OutfitsRulesTest : OutfitsAppTest() {
    /**
     * Signs in and seeds a top, jeans and shoes, returning their ids in that order so tests can
     * destructure them.
     */
    private fun basics(): List<Int> {
        user()
        return listOf(cloth("白T恤", "上装"), cloth("牛仔裤", "下装", "category" to "牛仔裤"), cloth("小白鞋", "鞋"))
    }

    @Test
    fun createRefusesAnEmptySaveAndAnEmptyCompletion() {
        basics()
        openOutfits()
        tap("AI搭配")
        see("创建搭配")
        compose.onNodeWithText("保存").press()
        // The empty save is refused with a toast, and nothing reaches the store, as the final
        // check confirms.
        until { toast() == "请至少选择一件单品" }
        tap("AI 补全")
        until { toast() == "请至少选择一件服饰，或输入场景、描述。" }
        assertTrue(outfitsOf().isEmpty())
    }

    @Test
    fun accessoriesStackSeveralPicks() {
        val (t, _, _) = basics()
        val belt = cloth("腰带", "配饰", "main_color" to "黑色")
        val hat = cloth("草帽", "配饰", "main_color" to "白色")
        openOutfits()
        tap("AI搭配")
        tap("+ 上装")
        until { shown("白T恤") }
        // onLast takes the last node with this description, which the test treats as the picker's
        // tile.
        compose.onAllNodesWithContentDescription("白T恤").onLast().press()
        tap("确定")
        tap("+ 配饰")
        until { shown("草帽") }
        compose.onAllNodesWithContentDescription("腰带").onLast().press()
        compose.onAllNodesWithContentDescription("草帽").onLast().press()
        tap("确定")
        // After two picks the accessory slot shows a ×2 count.
        see("配饰 ×2")
        // Reopened and filtered to white, the picker hides the belt but keeps it picked.
        val belts = { compose.onAllNodesWithContentDescription("腰带").fetchSemanticsNodes().size }
        // Counts belt nodes while the picker is closed. A rise above this count shows the picker
        // reopened, and a return to it shows the white filter hid the belt's tile.
        val onPage = belts()
        tap("配饰 ×2")
        until { belts() > onPage }
        // The color filter is the node carrying both 颜色 and 全部.
        compose.onNode(hasText("颜色") and hasText("全部")).press()
        compose.onNodeWithText("白色").press()
        until { belts() == onPage }
        tap("确定")
        see("配饰 ×2")
        compose.onNodeWithText("保存").press()
        until { outfitsOf().isNotEmpty() }
        // The belt was hidden by the filter but stays picked, so it is saved with the top and the
        // hat.
        assertEquals(setOf(t, belt, hat), outfitsOf().single().clothingIds.toSet())
    }

    @Test
    fun batchDeleteSkipsTheWearLogDialogWithoutLogsAndCancelKeepsWornOutfits() {
        val (t, b, s) = basics()
        val worn = outfit("穿过的", listOf(t, b))
        val fresh = outfit("没穿过", listOf(t, s))
        wear(worn, "2025-05-05T00:00:00")
        openOutfits()
        tap("批量管理")
        tap("没穿过")
        compose.onNodeWithText("删除").press()
        // This outfit has no wear log, so the deletion is expected to finish without the wear-log
        // dialog.
        inDialog("删除").press()
        until { store { outfits[fresh] == null } }
        // Checked only after the outfit is gone, so the dialog had its chance to appear.
        assertEquals(0, count("存在穿着记录"))
        tap("批量管理")
        tap("穿过的")
        compose.onNodeWithText("删除").press()
        inDialog("删除").press()
        see("存在穿着记录")
        // Cancelling the wear-log dialog must leave both the outfit and its log in place.
        inDialog("取消").press()
        until { count("存在穿着记录") == 0 }
        assertTrue(store { outfits[worn] != null && wearLogs.values.any { it.outfitId == worn } })
    }

    @Test
    fun detailDeleteOfAPostedOutfitShowsTheRefusalAndKeepsIt() {
        val (t, b, _) = basics()
        val id = outfit("已发布", listOf(t, b))
        // A post in the store refers to the outfit's id, so deleting the outfit is expected to be
        // refused.
        store { nextId("post").let { posts[it] = PostRec(it, uid, "看我的搭配", null, id, null, "public") } }
        openOutfits()
        tap("已发布")
        tap("Delete")
        see("确定删除该搭配吗？")
        inDialog("删除").press()
        see("删除失败")
        assertTrue(store { outfits[id] != null })
    }

    @Test
    fun calendarDayPreselectsTheWornOutfitAndASecondRecordIsRefused() {
        val (t, b, _) = basics()
        val id = outfit("周五搭配", listOf(t, b))
        // The 10th of the current month, the month the calendar is expected to open on.
        val day = java.time.LocalDate.now().withDayOfMonth(10)
        wear(id, "${day}T00:00:00")
        openOutfits()
        tap("日历")
        until { compose.onAllNodesWithText("10").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("10").press()
        see("已穿：周五搭配")
        inDialog("记录穿着").press()
        // A second record for a day that already has one is refused, leaving exactly one log.
        until { toast()?.startsWith("记录穿着失败") == true }
        assertEquals(1, store { wearLogs.values.count { it.outfitId == id } })
    }

    @Test
    fun smartOutfitNeedsAnOccasionAndUsesCommunityClothingWhenAsked() {
        basics()
        // A second user with a nanoTime suffix owns a listed jacket, for the all-users option to
        // draw on.
        val name = "o" + System.nanoTime() % 1_000_000_000
        stub.addUser(name, "secret1")
        store {
            newClothing(userByName(name)!!.id, obj("category" to "西装", "clothing_type" to "上装（外套）")).listed = true
        }
        openOutfits()
        tap("智能穿搭")
        // Generation stays disabled until an occasion is entered.
        compose.onNode(hasText("生成10套搭配") and hasClickAction()).assertIsNotEnabled()
        field("场合").performTextInput("日常")
        // onNode needs the single toggle on this page, the switch that widens the search to other
        // users' clothing.
        compose.onNode(isToggleable()).press()
        tap("生成10套搭配")
        scrollTo("生成智能搭配", "保存搭配")
        // The request is stored in suggested under a key that starts with this user's id and
        // contains use_all_users set to true in its JSON text.
        until { store { suggested.keys.any { it.startsWith("$uid|") && it.contains("\"use_all_users\":true") } } }
    }
}
