/*
 * OutfitsAppTest gathers the helpers the outfit tests share, and OutfitsTest walks the main outfit
 * jobs. These cover filtering, batch and single delete, and recording wears. They also cover
 * creating outfits by hand, by AI completion, by smart generation and by scene recommendation, and
 * editing slots. Each test first seeds one signed-in user's clothing and outfits through store,
 * which holds stub.store's lock for the block, then calls openOutfits to launch on the 搭配 tab.
 * Clicks go through press, which fires the click semantics action. Every wait goes through until,
 * which drains the main looper between polls and prints the screen's text when it gives up.
 */
package com.raldano.management

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.Store
import backend.WearLog
import backend.createOutfit
import backend.newClothing
import backend.obj
import backend.userByName
import java.time.LocalDate
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performScrollToIndex
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Seeds clothing and outfits for one signed-in user on the stand-in, and finders for the outfit screens. */
abstract class OutfitsAppTest : AppTest() {
    /**
     * Id of the signed-in user, 0 until user() runs; cloth, outfit, wear and outfitsOf all read
     * it, so user() must be called first.
     */
    protected var uid = 0

    /**
     * Runs f with stub.store as receiver while holding its lock, and returns f's result.
     */
    protected fun <T> store(f: Store.() -> T): T = synchronized(stub.store) { stub.store.f() }

    protected fun user() {
        val name = signIn()
        uid = store { userByName(name)!!.id }
    }

    /**
     * Stores image_id and an image path built from name, and the tests then find the piece by a
     * content description equal to name. Extra pairs are added after these three keys.
     */
    protected fun cloth(name: String, type: String, vararg more: Pair<String, Any?>): Int = store {
        newClothing(uid, obj("image_id" to name, "clothing_type" to type, "images" to "/uploads/images/$name.png", *more)).id
    }

    /**
     * A null season or occasion is passed into the data as it is.
     */
    protected fun outfit(name: String, ids: List<Int>, season: String? = null, occasion: String? = null): Int =
        store { createOutfit(uid, name, ids, obj("season" to season, "occasion" to occasion)).id }

    /**
     * Dates are plain strings; the tests pass ISO date-times at midnight, such as
     * "2025-03-01T00:00:00".
     */
    protected fun wear(outfitId: Int, date: String) =
        store { WearLog(nextId("wear_log"), outfitId, uid, date, null).also { wearLogs[it.id] = it } }

    protected fun outfitsOf(): List<backend.OutfitRec> = store { outfits.values.filter { it.userId == uid } }

    /** Starts signed in and opens the "搭配" tab. */
    protected fun openOutfits() {
        launch()
        see("首页")
        // Takes the last node reading exactly 搭配, which the tests treat as the bottom tab.
        compose.onAllNodesWithText("搭配").onLast().press()
        // 批量管理 marks that the outfit list is on screen.
        see("批量管理")
    }

    protected fun inDialog(text: String): SemanticsNodeInteraction {
        // Matches only text inside a dialog, so the same words on the page beneath, such as 删除,
        // are skipped.
        val m = hasText(text) and hasAnyAncestor(isDialog())
        until { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one match, so two dialog nodes with this text fail here.
        return compose.onNode(m)
    }

    /** Clicks through the semantics action, so nodes below the small test screen or a sheet's fold work too. */
    protected fun SemanticsNodeInteraction.press() = performSemanticsAction(SemanticsActions.OnClick)

    protected fun see(text: String) = until { count(text) > 0 }

    protected fun tap(text: String) {
        // Substring match, so tap("配饰") also hits "配饰 ×2"; only clickable nodes count, and the
        // first is pressed.
        val m = hasText(text, substring = true) and hasClickAction()
        until { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(m)[0].press()
    }

    /** Scrolls the lazy list holding [inList] until a node with [text] is composed. */
    protected fun scrollTo(inList: String, text: String) = until {
        // Failures while the list or the target is not there yet are swallowed and retried until
        // until's 15-second limit.
        runCatching {
            compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText(inList)))
                .performScrollToNode(hasText(text, substring = true))
        }.isSuccess
    }

    /**
     * Walks every root level by level through its children, then joins each node's text and
     * content descriptions with " | " for the failure dump.
     */
    private fun screen() = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { r ->
        generateSequence(listOf(r)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten()
    }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
        it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.joinToString(" | ")

    /**
     * Takes the last editable node whose text contains label.
     */
    protected fun field(label: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onLast()

    /** Waits for [what], running the main looper's due work (view-model coroutines) between checks. */
    protected fun until(what: () -> Boolean) = try {
        compose.waitUntil(15_000) {
            // Due main-looper work runs before each check, so posted results land before what() is
            // evaluated.
            shadowOf(Looper.getMainLooper()).idle()
            what()
        }
    } catch (e: Throwable) {
        // The dump is best effort: if gathering it throws, that exception's text is printed
        // instead, and the wait's own failure is rethrown.
        println("SCREEN: " + runCatching { screen() }.getOrElse { it.toString() })
        throw e
    }

    /**
     * Substring count, so "穿着次数" also counts "穿着次数：0".
     */
    protected fun count(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size

    protected fun shown(desc: String) = compose.onAllNodesWithContentDescription(desc).fetchSemanticsNodes().isNotEmpty()

    /**
     * Returns only the latest toast's text, so a later toast hides an earlier one.
     */
    protected fun toast(): String? = ShadowToast.getTextOfLatestToast()
}

/** The outfit jobs, each from the app's start against the stand-in. */
class OutfitsTest : OutfitsAppTest() {
    /**
     * Ids of the three pieces wardrobe() seeds; each test fills them before use.
     */
    private var top = 0
    private var bottom = 0
    private var shoes = 0

    private fun wardrobe() {
        user()
        top = cloth("白T恤", "上装", "main_color" to "白色", "suitable_occasions" to "日常")
        bottom = cloth("牛仔裤", "下装", "category" to "牛仔裤", "main_color" to "蓝色")
        shoes = cloth("小白鞋", "鞋", "main_color" to "白色")
    }

    @Test
    fun listsOutfitsBySeasonAndOccasion() {
        wardrobe()
        outfit("夏日通勤", listOf(top, bottom), "夏", "工作")
        outfit("冬日约会", listOf(top, shoes), "冬", "约会")
        openOutfits()
        see("夏日通勤")
        assertTrue(count("冬日约会") > 0)
        // The 冬 filter must hide the summer outfit while the winter one stays listed.
        compose.onNodeWithText("冬").press()
        until { count("夏日通勤") == 0 }
        assertTrue(count("冬日约会") > 0)
    }

    @Test
    fun batchDeletesOutfitsAfterTheWearLogCheck() {
        wardrobe()
        val worn = outfit("常穿搭配", listOf(top, bottom))
        outfit("新搭配", listOf(top, shoes))
        wear(worn, "2025-03-01T00:00:00")
        openOutfits()
        see("常穿搭配")
        tap("批量管理")
        // 全选 selects both outfits, one of which has a wear log, so the wear-log warning is
        // expected.
        tap("全选")
        compose.onNodeWithText("删除").press()
        inDialog("删除").press()
        see("存在穿着记录")
        // Confirming a second time deletes the outfits together with their logs.
        inDialog("删除").press()
        until { outfitsOf().isEmpty() }
        // Passes when no logs remain at all, or none of them belong to this user.
        assertTrue(store { wearLogs.isEmpty() || wearLogs.values.none { it.userId == uid } })
    }

    @Test
    fun recordsAWearOnACalendarDay() {
        wardrobe()
        val id = outfit("周一搭配", listOf(top, bottom))
        openOutfits()
        see("周一搭配")
        tap("日历")
        // If "15" appears more than once, the onNodeWithText call below fails.
        until { compose.onAllNodesWithText("15").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("15").press()
        // The sheet's header names the day in ISO form, such as the 15th of the current month.
        val day = LocalDate.now().withDayOfMonth(15)
        see("$day 穿着记录")
        inDialog("周一搭配").press()
        inDialog("备注（可选）").performTextInput("下雨")
        inDialog("记录穿着").press()
        until { store { wearLogs.values.any { it.outfitId == id } } }
        val log = store { wearLogs.values.single { it.outfitId == id } }
        // The wear date is stored at midnight of the chosen day, with the typed note.
        assertEquals("${day}T00:00:00" to "下雨", log.wearDate to log.notes)
    }

    @Test
    fun showsTheOutfitsOfOneOccasion() {
        wardrobe()
        outfit("上班穿", listOf(top, bottom), "春", "工作")
        outfit("约会穿", listOf(top, shoes), "春", "约会")
        openOutfits()
        see("上班穿")
        // Scrolls the chip row that holds 全部 to index 1, so that 更多 can be pressed.
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("全部"))).performScrollToIndex(1)
        compose.onAllNodesWithText("更多")[0].press()
        see("上班穿")
        until { count("约会穿") == 0 }
    }

    @Test
    fun createsAnOutfitByPickingClothing() {
        wardrobe()
        openOutfits()
        tap("AI搭配")
        see("创建搭配")
        tap("+ 上装")
        until { shown("白T恤") }
        // The 上装 picker lists tops only, so the jeans must be absent.
        assertTrue(!shown("牛仔裤"))
        compose.onAllNodesWithContentDescription("白T恤").onLast().press()
        tap("确定")
        tap("+ 下装")
        until { shown("牛仔裤") }
        compose.onAllNodesWithContentDescription("牛仔裤").onLast().press()
        tap("确定")
        field("名称").performTextInput("周末")
        compose.onNodeWithText("保存").press()
        until { outfitsOf().isNotEmpty() }
        val o = outfitsOf().single()
        assertEquals("周末" to setOf(top, bottom), o.name to o.clothingIds.toSet())
        until { toast() == "搭配已保存" }
    }

    @Test
    fun completesAnOutfitWithAiAndSavesAResult() {
        wardrobe()
        openOutfits()
        tap("AI搭配")
        tap("+ 上装")
        until { shown("白T恤") }
        compose.onAllNodesWithContentDescription("白T恤").onLast().press()
        tap("确定")
        tap("AI 补全")
        see("创建搭配")
        // A second 创建搭配 appears with the AI result, and the last one is pressed to save it.
        until { count("创建搭配") > 1 }
        compose.onAllNodesWithText("创建搭配").onLast().press()
        until { outfitsOf().isNotEmpty() }
        // The completion added the jeans and shoes from the user's own wardrobe to the picked top.
        assertEquals(setOf(top, bottom, shoes), outfitsOf().single().clothingIds.toSet())
        until { toast() == "搭配已生成并保存" }
    }

    @Test
    fun showsTheNineGridOfAnOutfit() {
        wardrobe()
        outfit("三件套", listOf(top, bottom, shoes))
        openOutfits()
        tap("三件套")
        see("穿着次数：0")
        // Filled slots show item images by content description; the empty slots show their labels
        // as text.
        listOf("白T恤", "牛仔裤", "小白鞋").forEach { assertTrue(it, shown(it)) }
        listOf("外套", "配饰", "包包").forEach { assertTrue(it, count(it) > 0) }
    }

    @Test
    fun editsTheTextAndReplacesAndClearsSlotItems() {
        wardrobe()
        val other = cloth("格子衬衫", "上装")
        val id = outfit("旧名字", listOf(top, bottom, shoes))
        openOutfits()
        tap("旧名字")
        see("穿着次数")
        tap("Edit")
        field("名称").performTextClearance()
        field("名称").performTextInput("新名字")
        tap("Save")
        until { store { outfits[id]!!.name } == "新名字" }
        tap("Edit")
        // In edit mode, tapping the top's image opens its slot's replacement sheet.
        compose.onAllNodesWithContentDescription("白T恤").onLast().press()
        see("替换上装")
        until { shown("格子衬衫") }
        compose.onAllNodesWithContentDescription("格子衬衫").onLast().press()
        inDialog("替换").press()
        // Waits for both the store change and the sheet to close, so the next tap does not land on
        // the sheet.
        until { store { outfits[id]!!.clothingIds.toSet() } == setOf(other, bottom, shoes) && count("替换上装") == 0 }
        compose.onAllNodesWithContentDescription("小白鞋").onLast().press()
        see("替换鞋子")
        // 清空 removes the shoes from the outfit.
        inDialog("清空").press()
        until { store { outfits[id]!!.clothingIds.toSet() } == setOf(other, bottom) }
    }

    @Test
    fun editModeTapOnAStackedItemOpensItsSlotReplacement() {
        wardrobe()
        val hat = cloth("草帽", "配饰")
        val scarf = cloth("围巾", "配饰")
        val vest = cloth("背心", "内搭")
        val id = outfit("叠放", listOf(top, bottom, hat, scarf, vest))
        openOutfits()
        tap("叠放")
        see("穿着次数")
        tap("Edit")
        // A plain performClick on the scarf's image, rather than press.
        compose.onAllNodesWithContentDescription("围巾").onLast().performClick()
        inDialog("清空").press()
        // 清空 empties the whole accessory slot, so the hat goes with the scarf while the vest
        // stays.
        until { store { outfits[id]!!.clothingIds.toSet() } == setOf(top, bottom, vest) && count("替换配饰") == 0 }
        compose.onAllNodesWithContentDescription("背心").onLast().performClick()
        see("替换内搭")
    }

    @Test
    fun replacingAnEmptyStackOutsideEditModeKeepsTheOutfitsText() {
        wardrobe()
        val hat = cloth("草帽", "配饰")
        val id = outfit("周末", listOf(top, bottom), season = "夏季", occasion = "日常")
        openOutfits()
        tap("周末")
        see("穿着次数")
        // Outside edit mode, the empty accessory slot's label opens the picker.
        tap("配饰")
        until { shown("草帽") }
        compose.onAllNodesWithContentDescription("草帽").onLast().press()
        inDialog("替换").press()
        until { store { outfits[id]!!.clothingIds.toSet() } == setOf(top, bottom, hat) }
        // Replacing an item must leave the name, season and occasion unchanged.
        assertEquals(listOf("周末", "夏季", "日常"), store { outfits[id]!!.let { listOf(it.name, it.season, it.occasion) } })
    }

    @Test
    fun deletesAnOutfitWithItsWearLogsAfterTheCheck() {
        wardrobe()
        val id = outfit("要删的", listOf(top, bottom))
        wear(id, "2025-01-02T00:00:00")
        openOutfits()
        tap("要删的")
        tap("Delete")
        // The check reports how many wear logs the outfit has before deleting.
        see("该搭配有 1 条穿着记录")
        inDialog("是，一并删除").press()
        until { outfitsOf().isEmpty() }
        // After the delete, the outfit list with 批量管理 is shown again.
        see("批量管理")
    }

    @Test
    fun recordsWearingAnOutfit() {
        wardrobe()
        val id = outfit("今天穿", listOf(top, bottom))
        openOutfits()
        tap("今天穿")
        see("穿着次数：0")
        compose.onNodeWithText("记录穿着").press()
        inDialog("备注（可选）").performTextInput("面试")
        inDialog("保存").press()
        until { store { wearLogs.values.any { it.outfitId == id } } }
        assertEquals("面试", store { wearLogs.values.single { it.outfitId == id }.notes })
        // The count on the detail page goes up after saving.
        see("穿着次数：1")
    }

    @Test
    fun generatesSmartOutfitsAndSavesOne() {
        wardrobe()
        openOutfits()
        tap("智能穿搭")
        see("生成智能搭配")
        field("场合").performTextInput("日常")
        tap("生成10套搭配")
        scrollTo("生成智能搭配", "保存搭配")
        compose.onAllNodesWithText("保存搭配")[0].press()
        until { outfitsOf().isNotEmpty() }
        // The saved smart outfit is named after the occasion that was typed.
        assertEquals("智能推荐：日常场合", outfitsOf().single().name)
    }

    /** 场景推荐 on my outfits opens the scene sheet over the tab. */
    @Test
    fun sceneFormNeedsAConditionThenOpensTheResult() {
        wardrobe()
        openOutfits()
        tap("场景推荐")
        tap("生成推荐")
        // Submitting with no condition filled in is refused.
        see("请至少填写一个条件")
        field("描述").performTextInput("周末出去玩")
        tap("生成推荐")
        see("推荐结果")
        see("保存为搭配")
    }

    @Test
    fun sceneResultRefreshesAndSavesARecommendation() {
        wardrobe()
        cloth("黑T恤", "上装", "main_color" to "黑色")
        cloth("灰卫衣", "上装", "main_color" to "灰色")
        cloth("黑裤", "下装", "category" to "长裤", "main_color" to "黑色")
        openOutfits()
        tap("场景推荐")
        field("描述").performTextInput("通勤")
        tap("生成推荐")
        see("保存为搭配")
        // single() needs exactly one request key for this user, and this counts the suggestions
        // stored under it.
        val shown = { store { suggested.filterKeys { it.startsWith("$uid|") }.values.single().size } }
        val first = shown()
        tap("换一批")
        // 换一批 must raise the number of suggestions kept for this user's request.
        until { shown() > first }
        compose.onAllNodesWithText("保存为搭配")[0].press()
        field("名称").performTextClearance()
        inDialog("保存").press()
        // A cleared name is refused with a toast, and the dialog stays open for the retry.
        until { toast() == "缺少搭配名称" }
        field("名称").performTextInput("通勤装")
        inDialog("保存").press()
        until { outfitsOf().isNotEmpty() }
        assertEquals("通勤装", outfitsOf().single().name)
    }
}
