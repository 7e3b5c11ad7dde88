/*
 * Exercises the wardrobe tab, its position pages, batch edits and analytics against the backend
 * stub. Each test calls user() first, which signs in and keeps the user's id in uid. The record
 * helpers write wardrobes, clothing, placements, outfits and wear logs for that id straight into
 * the store under its lock, and open() or launch() then starts the app on that data. tap, pick and
 * press prefer nodes in an open dialog and run the click action rather than a touch. see and until
 * poll the screen or the store, and on timeout they fail with the screen's text and the store's
 * placements.
 */
package com.raldano.management

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.isSelectable
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import backend.OutfitRec
import backend.Part
import backend.Store
import backend.WardrobeRec
import backend.WearLog
import backend.itemsOf
import backend.newClothing
import backend.obj
import backend.placeInWardrobe
import backend.saveImage
import backend.userByName
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The "衣柜" tab, its position pages and analytics, against the stand-in. */
class WardrobeTest : AppTest() {
    /**
     * Zero until user() runs; every record helper writes under this id.
     */
    private var uid = 0

    /**
     * Runs the block with the stub's store as receiver, holding the store's lock for the whole
     * block.
     */
    private fun <T> store(block: Store.() -> T): T = synchronized(stub.store) { stub.store.block() }
    private fun user() { val name = signIn(); uid = store { userByName(name)!!.id } }
    /**
     * Inserts the wardrobe record directly, with no checks of its own, and returns it.
     */
    private fun wardrobe(name: String) = store { WardrobeRec(nextId("wardrobe"), uid, name, null).also { wardrobes[it.id] = it } }
    /**
     * The name goes in as image_id and is the text later looked for on screen. When [w] is given,
     * the item is also placed there at [position]. Returns the clothing id.
     */
    private fun clothing(name: String, w: WardrobeRec? = null, position: String = "top", type: String = "上装", images: String? = null): Int = store {
        newClothing(uid, obj("image_id" to name, "clothing_type" to type, "images" to images)).also { c -> w?.let { placeInWardrobe(it, c.id, position) } }.id
    }
    /**
     * Maps each clothing id in the wardrobe to its position, e.g. shirtId to "top".
     */
    private fun placed(w: WardrobeRec) = store { itemsOf(w.id).associate { it.clothingId to it.position } }
    /**
     * Makes one outfit of [ids] and logs it worn [times] times, one day apart; the day is built
     * from a single digit, so it holds for up to nine wears.
     */
    private fun wear(vararg ids: Int, times: Int) = store {
        val o = OutfitRec(nextId("outfit"), uid, "o${ids.toList()}", ids.toMutableList()).also { outfits[it.id] = it }
        repeat(times) { wearLogs[nextId("wear_log")] = WearLog(nextId("wear_log"), o.id, uid, "2026-12-0${it + 1}", null) }
    }

    /**
     * Collects the text and content descriptions of every node, level by level from each root
     * until a level has no children; used in failure messages and for exact-label checks.
     */
    private fun screen(): String = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
    }.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        .distinct().joinToString(" | ")

    /**
     * A failed wait is rethrown with the whole screen's text, to show what was there instead.
     */
    private fun see(text: String) = try { waitForText(text) } catch (e: Throwable) { throw AssertionError("no \"$text\" on: " + screen(), e) }
    private fun gone(text: String) = compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
    /**
     * Each poll first runs 200 ms of main-looper time so queued work and reloads move on. After 30
     * s, the error lists every placement as wardrobe:clothing@position, along with the screen.
     */
    private fun until(check: () -> Boolean) = try { compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); check() } } catch (e: Throwable) {
        throw AssertionError("store: " + store { wardrobeItems.values.map { "${it.wardrobeId}:${it.clothingId}@${it.position}" } } + " screen: " + screen(), e)
    }
    /** Clicks the node showing exactly [text], the one in an open dialog first. */
    private fun tap(text: String) {
        see(text)
        // When a dialog is open, the same text may also sit on the page behind it; the dialog's
        // copy wins, and onLast takes the last match in either case.
        val inDialog = compose.onAllNodes(hasText(text) and hasAnyAncestor(isDialog()))
        val node = (if (inDialog.fetchSemanticsNodes().isNotEmpty()) inDialog else compose.onAllNodesWithText(text)).onLast()
        press(node)
    }
    /** Scrolls to the node and runs its click action (a touch there may land on the bottom bar). */
    private fun press(node: SemanticsNodeInteraction) {
        // Not every node sits in a scrollable container, so a failed scroll is ignored.
        runCatching { node.performScrollTo() }
        if (node.fetchSemanticsNode().config.contains(SemanticsActions.OnClick)) node.performSemanticsAction(SemanticsActions.OnClick) else node.performClick()
    }
    /** Clicks [text] in the dialog that is opening. */
    private fun pick(text: String) {
        // Waiting for the text inside a dialog keeps tap from hitting the same label on the page
        // before the dialog has opened.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        tap(text)
    }
    private fun open(firstItem: String) = launch().also { click("衣柜"); see(firstItem) }
    /**
     * Does not wait for idle; the see or tap that follows does the waiting.
     */
    private fun back(sc: ActivityScenario<MainActivity>) = sc.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    /**
     * Saves a 40×40 white PNG with a red square through saveImage and returns its result, which is
     * used as an item's images.
     */
    private fun image(): String = store {
        val img = BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().run { color = java.awt.Color.WHITE; fillRect(0, 0, 40, 40); color = java.awt.Color.RED; fillRect(10, 10, 20, 20); dispose() }
        saveImage(Part("file", "a.png", "image/png", ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()))
    }
    /** The wardrobe's own upload button (the bottom bar holds another, lower down). */
    private fun uploadFab() {
        val fabs = compose.onAllNodesWithContentDescription("上传")
        // Of all nodes described as 上传, the one with the smallest top is the highest on screen.
        fabs[fabs.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.top }.index].performClick()
    }
    /**
     * Opens the edit menu, then the clothing edit mode that the batch tests use.
     */
    private fun editClothing() { tap("编辑"); tap("编辑服饰") }

    @Test
    fun listsWardrobesAndSelectsOne() {
        user()
        clothing("白衬衫", wardrobe("日常"))
        clothing("西裤", wardrobe("通勤"), "bottom", "下装")
        open("白衬衫")
        tap("通勤")
        see("西裤")
        // Selecting 通勤 replaces the list with that wardrobe's items, so 日常's shirt leaves the
        // screen.
        gone("白衬衫")
    }

    @Test
    fun createsWardrobe() {
        user()
        launch(); click("衣柜")
        see("还没有衣柜")
        tap("创建衣柜")
        compose.onNode(hasSetTextAction()).performTextInput("旅行")
        tap("确定")
        see("上装（普通） (0)")
        assertEquals(listOf("旅行"), store { wardrobes.values.filter { it.userId == uid }.map { it.name } })
    }

    @Test
    fun refusedWardrobeNameShowsTheError() {
        user()
        wardrobe("日常")
        launch(); click("衣柜")
        // Once a wardrobe exists, create is an icon found by its content description.
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("创建衣柜").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("创建衣柜").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("日常")
        tap("确定")
        see("创建衣柜失败")
        // The duplicate name is refused and no second wardrobe is stored.
        assertEquals(1, store { wardrobes.values.count { it.userId == uid } })
    }

    @Test
    fun renamesAndDeletesWardrobesKeepingOne() {
        user()
        wardrobe("日常"); wardrobe("通勤")
        open("通勤")
        tap("编辑"); tap("编辑衣柜")
        // The input carries surrounding spaces, and the store check below expects the saved name
        // without them.
        compose.onNode(hasSetTextAction() and hasText("日常")).performTextReplacement("  居家 ")
        // [1] deletes the second row, 通勤; the next click tries to remove the one that remains.
        compose.onAllNodesWithText("删除")[1].performClick()
        compose.onAllNodesWithText("删除")[0].performClick() // the last one stays
        tap("保存")
        until { store { wardrobes.values.filter { it.userId == uid }.map { it.name } } == listOf("居家") }
        see("居家")
        gone("通勤")
    }

    @Test
    fun groupsByPositionAndOpensDetailAndPosition() {
        user()
        val w = wardrobe("日常")
        clothing("白衬衫", w); clothing("西裤", w, "bottom", "下装")
        val sc = open("白衬衫")
        // One header per position with its item count; empty positions still show, e.g. 鞋子 (0).
        see("上装（普通） (1)"); see("下装 (1)"); see("鞋子 (0)")
        tap("白衬衫")
        see("衣物详情"); see("类型：")
        back(sc)
        // The header opens that position's page, which shows only its items.
        tap("下装 (1)")
        see("排序"); see("西裤"); gone("白衬衫")
    }

    @Test
    fun addsClothingToPositionAndChangesItsPosition() {
        user()
        val w = wardrobe("日常")
        clothing("白衬衫", w)
        val jeans = clothing("牛仔裤", type = "下装")
        open("白衬衫")
        // The 下装 section's add control; the jeans are in no wardrobe yet, so they are offered.
        press(compose.onNodeWithContentDescription("下装"))
        tap("牛仔裤"); tap("添加")
        // The item lands in the store at the position of the section that was chosen.
        until { placed(w)[jeans] == "bottom" }
        see("下装 (1)")
        // In edit mode, selecting the item and changing its position moves it to accessories
        // within the same wardrobe.
        editClothing(); tap("牛仔裤"); tap("换位置"); pick("配饰")
        until { placed(w)[jeans] == "accessories" }
        see("配饰 (1)")
    }

    @Test
    fun removesClothingFromWardrobeOnly() {
        user()
        val w = wardrobe("日常")
        val shirt = clothing("白衬衫", w)
        open("白衬衫"); editClothing()
        // Removal only takes the item out of the wardrobe; the clothing record stays, as checked
        // below.
        press(compose.onNodeWithContentDescription("移出衣柜"))
        until { placed(w).isEmpty() }
        gone("白衬衫")
        assertTrue(store { clothing.containsKey(shirt) })
    }

    @Test
    fun batchMattingMattesOnlyItemsMissingIt() {
        user()
        val w = wardrobe("日常")
        // Only the shirt has an image, so selecting both items mattes just one.
        val shirt = clothing("白衬衫", w, images = image())
        clothing("西裤", w, "bottom", "下装")
        open("白衬衫"); editClothing(); tap("全选"); tap("抠图")
        see("已为 1 处展示图完成抠图")
        assertTrue(!store { clothing[shirt]!!.data.get("images_goods_matting")?.asString }.isNullOrBlank())
    }

    @Test
    fun batchMovesToAnotherWardrobeThenDeletesForGood() {
        user()
        val a = wardrobe("日常"); val b = wardrobe("通勤")
        val shirt = clothing("白衬衫", a)
        val trousers = clothing("西裤", a, "bottom", "下装")
        val old = wardrobe("旧衣")
        // The wardrobe is deleted from the store after the picker has listed it, so the move
        // targets a wardrobe that no longer exists and fails.
        open("白衬衫"); editClothing(); tap("全选"); tap("换衣柜"); store { wardrobes.remove(old.id) }; pick("旧衣")
        see("调衣柜失败")
        // Each item's reload lands on its own; 全选 waits until the page shows both again.
        until { placed(a) == mapOf(shirt to "top", trousers to "bottom") && "白衬衫" in screen() && "西裤" in screen() }
        tap("全选"); tap("换衣柜"); pick("通勤")
        // A move keeps each item's position and empties the source.
        until { placed(b) == mapOf(shirt to "top", trousers to "bottom") && placed(a).isEmpty() }
        // Still in edit mode, now on the other wardrobe.
        tap("通勤"); see("白衬衫"); tap("全选"); tap("删除"); pick("删除")
        // Deleting removes the clothing records themselves, not just their placements.
        until { store { !clothing.containsKey(shirt) && !clothing.containsKey(trousers) } }
    }

    @Test
    fun comparesAtMostFourItems() {
        user()
        val w = wardrobe("日常")
        val items = listOf("风衣" to "outer", "白衬衫" to "top", "背心" to "inner", "西裤" to "bottom", "球鞋" to "shoes")
        items.forEach { (name, position) -> clothing(name, w, position) }
        open("白衬衫")
        tap("对比"); see("已选0件")
        // Tapping all five selects only four; the fifth is refused.
        items.forEach { tap(it.first) }
        see("已选4件")
        tap("对比")
        see("服装对比")
        // The comparison page holds the first four chosen; splitting the text makes this an
        // exact-label check, so 球鞋 cannot match inside another text.
        until { screen().split(" | ").containsAll(items.take(4).map { it.first }) }
        assertTrue("球鞋" !in screen().split(" | "))
    }

    @Test
    fun createsOutfitFromSelection() {
        user()
        val w = wardrobe("日常")
        val shirt = clothing("白衬衫", w); val pants = clothing("西裤", w, "bottom", "下装")
        open("白衬衫")
        tap("编辑"); tap("AI搭配"); tap("白衬衫"); tap("西裤"); tap("AI搭配(2)")
        compose.onNode(hasSetTextAction()).performTextInput("周一通勤")
        tap("确定")
        // The outfit is stored for this user with the typed name and exactly the two items.
        until { store { outfits.values.any { it.userId == uid && it.name == "周一通勤" && it.clothingIds.toSet() == setOf(shirt, pants) } } }
        // The exact text match picks the bottom-bar tab, not the AI搭配 button.
        compose.onNodeWithText("搭配").performClick()
        see("周一通勤")
    }

    @Test
    fun filtersItemsAndResets() {
        user()
        val w = wardrobe("日常")
        clothing("白衬衫", w); clothing("西裤", w, "bottom", "下装")
        open("西裤")
        tap("筛选")
        // The first text field takes a keyword; 衬衫 is part of 白衬衫 but not of 西裤.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("衬衫")
        tap("确定")
        gone("西裤"); see("白衬衫")
        tap("筛选"); tap("重置")
        see("西裤")
    }

    @Test
    fun uploadMenuOpensBatchUploadAndProgress() {
        user()
        wardrobe("日常")
        // With no items, the wardrobe page is awaited through its 分析 label.
        val sc = open("分析")
        uploadFab()
        tap("上传图片")
        see("批量上传")
        back(sc)
        uploadFab()
        tap("上传进度")
        see("暂无上传任务")
    }

    @Test
    fun positionPageSortsByWearCount() {
        user()
        val w = wardrobe("日常")
        val shirt = clothing("白衬衫", w); clothing("蓝T恤", w); val stripes = clothing("条纹衫", w)
        clothing("西裤", w, "bottom", "下装")
        // Wear counts: 白衬衫 2, 条纹衫 1, 蓝T恤 0.
        wear(shirt, times = 2); wear(stripes, times = 1)
        open("白衬衫")
        tap("上装（普通） (3)")
        see("排序"); gone("西裤")
        tap("排序")
        compose.onAllNodes(isSelectable())[1].performClick()
        tap("确定")
        val lefts = listOf("白衬衫", "条纹衫", "蓝T恤").map { compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.left }
        // Left edges already in ascending order mean the page shows 白衬衫, 条纹衫, 蓝T恤 from left to
        // right, most worn first.
        assertEquals(lefts.sorted(), lefts)
    }

    @Test
    fun positionPageMovesKeepingPositionOrOnlyRemoves() {
        user()
        val a = wardrobe("日常"); val b = wardrobe("通勤")
        val shirt = clothing("白衬衫", a); val tee = clothing("蓝T恤", a)
        val old = wardrobe("旧衣")
        open("白衬衫")
        tap("上装（普通） (2)")
        // A target deleted meanwhile refuses the add: the item stays where it was and the error shows.
        tap("多选"); tap("白衬衫"); tap("换衣柜"); store { wardrobes.remove(old.id) }; pick("旧衣")
        see("调衣柜失败")
        // The failed move leaves both items placed in 日常 at top.
        assertEquals(mapOf(shirt to "top", tee to "top"), placed(a))
        tap("多选"); tap("白衬衫"); tap("换衣柜"); pick("通勤")
        until { placed(b) == mapOf(shirt to "top") }
        gone("白衬衫")
        // Delete here offers removal from the wardrobe, and the clothing record stays, as the last
        // check shows.
        tap("多选"); tap("蓝T恤"); tap("删除"); tap("移出衣柜")
        until { placed(a).isEmpty() }
        assertTrue(store { clothing.containsKey(tee) })
    }

    @Test
    fun analyticsComputedFromWearKeepsOldResultOnError() {
        user()
        val w = wardrobe("日常")
        val shirt = clothing("白衬衫", w); clothing("西裤", w, "bottom", "下装")
        wear(shirt, times = 3)
        open("白衬衫")
        tap("分析")
        // Three wears of the shirt and none of 西裤 give these figures.
        see("总服装数"); see("有 1 件衣物还没有穿过"); see("穿得最多的是「白衬衫」（3 次）")
        store { wardrobes.remove(w.id) }
        compose.onNodeWithContentDescription("刷新").performClick()
        // Removing the wardrobe makes the refresh fail; the error shows while the earlier figures
        // stay on screen.
        see("加载失败"); see("总服装数")
    }
}
