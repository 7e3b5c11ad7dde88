/*
 * Compose UI tests for the clothing list and the outfit picker's filters. Each test signs in a
 * fresh user, seeds clothing straight into the backend store, launches the app and opens the list
 * from the wardrobe tab. It then filters, sorts, batch-deletes, adds items to wardrobes or
 * compares them, and checks both the screen and the store. Every store access goes through store,
 * which holds the lock on stub.store. user must run before cloth, because cloth reads uid. The
 * last test opens the outfit picker instead and filters by a visual axis.
 */
package com.raldano.management

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import backend.Store
import backend.WardrobeRec
import backend.newClothing
import backend.obj
import backend.userByName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The list of all clothing ("全部衣物" above the wardrobe tab) and the outfit picker's aesthetic filters. */
class ClothingListTest : AppTest() {
    /**
     * Id of the signed-in user. It is zero until user() sets it, so a cloth call made earlier
     * would pass 0 as the owner.
     */
    private var uid = 0

    /**
     * Runs f on the backend store while holding stub.store's monitor, and returns f's result.
     */
    private fun <T> store(f: Store.() -> T): T = synchronized(stub.store) { stub.store.f() }

    private fun user() {
        val name = signIn()
        // Looks up the new account by the name signIn returned; the !! fails the test at once if
        // no user has that name.
        uid = store { userByName(name)!!.id }
    }

    /**
     * Creates an item owned by uid and returns its id. image_id is the name, which later acts as
     * the item's text or content description, and the images path is built from it: cloth("牛仔裤")
     * gives /uploads/images/牛仔裤.png. The more pairs follow these two in the obj call and add
     * fields such as brand or style_tags.
     */
    private fun cloth(name: String, vararg more: Pair<String, Any?>): Int =
        store { newClothing(uid, obj("image_id" to name, "images" to "/uploads/images/$name.png", *more)).id }

    /**
     * Checks once for an exact text match and does not wait, so pair it with until when the screen
     * is still changing.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls what until it returns true and fails after 15 seconds.
     */
    private fun until(what: () -> Boolean) = compose.waitUntil(15_000) { what() }

    /**
     * Matches text only inside a dialog, so a dialog's 确定 or brand option is not confused with the
     * same text on the page behind it.
     */
    private fun inDialog(text: String): SemanticsNodeInteraction = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    /**
     * Scrolls the first scrollable container, either one inside a dialog or one outside every
     * dialog, until a child matching matcher is composed and in view. Lazy lists do not create
     * nodes that are off screen.
     */
    private fun scrollTo(matcher: SemanticsMatcher, inDialog: Boolean = false) = compose.onAllNodes(hasScrollToNodeAction() and
        (if (inDialog) hasAnyAncestor(isDialog()) else !hasAnyAncestor(isDialog()))).onFirst().performScrollToNode(matcher)

    /**
     * Scrolls the first node described by name into view and clicks it; in the select modes this
     * toggles the item.
     */
    private fun pick(name: String) = compose.onAllNodesWithContentDescription(name)[0].performScrollTo().performClick()

    /**
     * Goes from launch to the wardrobe tab, then to 全部衣物. Waiting for firstItem makes sure the
     * list has loaded before the test acts.
     */
    private fun openList(firstItem: String) {
        launch()
        waitForText("首页")
        compose.onAllNodesWithText("衣柜").onLast().performClick()
        click("全部衣物")
        waitForText(firstItem)
    }

    /**
     * Vertical position in the root of the first node with that text, used to compare row order in
     * the list view.
     */
    private fun top(text: String) = compose.onAllNodesWithText(text)[0].fetchSemanticsNode().positionInRoot.y

    @Test
    fun browsesAllOwnClothing() {
        user()
        cloth("白衬衫", "style_tags" to "通勤;简约")
        cloth("牛仔裤")
        openList("白衬衫")
        // 通勤 comes only from the first item's style_tags, so finding it shows that tags are
        // rendered.
        assertTrue(shown("牛仔裤") && shown("通勤"))
    }

    @Test
    fun filtersBySeveralBrandsAndSortsByBrand() {
        user()
        cloth("甲衣", "brand" to "Alpha")
        cloth("乙衣", "brand" to "Beta")
        cloth("丙衣", "brand" to "Gamma")
        openList("甲衣")
        click("筛选")
        click("品牌筛选")
        inDialog("Alpha").performScrollTo().performClick()
        inDialog("Beta").performScrollTo().performClick()
        inDialog("确定").performClick()
        // Brands chosen in one dialog combine: Alpha and Beta stay and Gamma goes.
        until { !shown("丙衣") && shown("甲衣") }
        assertTrue(shown("乙衣"))

        click("网格") // to the list view, one item a row
        click("排序")
        inDialog("品牌").performClick()
        inDialog("确定").performClick()
        // After the brand sort, 乙衣 (Beta) must sit above 甲衣 (Alpha). Waiting for 列表 confirms that
        // the layout switch has taken effect.
        until { shown("列表") && top("乙衣") < top("甲衣") }
    }

    @Test
    fun dressPositionMatchesDressesAndJumpsuits() {
        user()
        cloth("长裙", "clothing_type" to "连衣裙")
        cloth("背带裤", "clothing_type" to "连体裤")
        cloth("短袖", "clothing_type" to "上装（普通）")
        openList("长裙")
        click("筛选")
        inDialog("全部").performClick()
        // The position option is triggered through its OnClick semantics action rather than a
        // touch, and the last match is the one used.
        compose.onAllNodesWithText("连衣裙/连体裤").onLast().performSemanticsAction(SemanticsActions.OnClick)
        inDialog("确定").performClick()
        // The single position 连衣裙/连体裤 covers both types, so only 短袖 should disappear.
        until { !shown("短袖") }
        assertTrue(shown("长裙") && shown("背带裤"))
    }

    @Test
    fun severalStylesKeepOnlyItemsWithEveryStyle() {
        user()
        cloth("两者", "style_tags" to "通勤;复古")
        cloth("仅通勤", "style_tags" to "通勤")
        cloth("无关", "style_tags" to "运动")
        openList("两者")
        click("筛选")
        // The style section lies below the filter dialog's first screen, so the dialog's own
        // scroll container is scrolled first.
        scrollTo(hasText("风格筛选"), inDialog = true)
        inDialog("风格筛选").performClick()
        inDialog("通勤").performScrollTo().performClick()
        inDialog("复古").performScrollTo().performClick()
        inDialog("确定").performClick()
        // Several styles combine as AND: 仅通勤 has only one of the two and must go as well.
        until { !shown("无关") && !shown("仅通勤") }
        assertTrue(shown("两者"))
    }

    @Test
    fun deletesSelectedItemsInOneBatch() {
        user()
        val a = cloth("旧外套")
        val b = cloth("旧毛衣")
        val keep = cloth("新裙子")
        openList("旧外套")
        click("删除")
        pick("旧外套")
        pick("旧毛衣")
        // The counter confirms that both picks toggled on, rather than one item toggled twice.
        waitForText("已选 2 件")
        // The first 删除 is the batch action button; the dialog's 删除 then confirms the deletion.
        compose.onAllNodesWithText("删除")[0].performClick()
        inDialog("删除").performClick()
        until { !shown("旧外套") && !shown("旧毛衣") }
        waitForText("成功删除 2 件服装")
        // Only the three seeded ids are compared, so other clothing in the store does not matter;
        // just keep may remain.
        assertEquals(setOf(keep), store { clothing.keys.filter { it in setOf(a, b, keep) }.toSet() })
    }

    @Test
    fun addsSelectedItemsToAnExistingOrNewWardrobe() {
        user()
        // Puts a wardrobe straight into the store under the next wardrobe id, so the app lists it
        // as an existing target.
        val w = store { WardrobeRec(nextId("wardrobe"), uid, "通勤柜", null).also { wardrobes[it.id] = it } }
        val a = cloth("西装", "clothing_type" to "上装（外套）", "category" to "西装外套")
        val b = cloth("西裤", "clothing_type" to "下装（裙子、裤子）")
        openList("西装")
        click("加入衣柜")
        pick("西装")
        pick("西裤")
        compose.onAllNodesWithText("加入衣柜")[0].performClick()
        waitForText("通勤柜")
        inDialog("确定").performClick()
        waitForText("成功添加 2 件服装到衣柜")
        val placed = store { wardrobeItems.values.filter { it.wardrobeId == w.id }.associate { it.clothingId to it.position } }
        // The position comes from each item's type: the 上装（外套） item goes to outer and the 下装 item
        // goes to bottom.
        assertEquals(mapOf(a to "outer", b to "bottom"), placed)

        // A season target makes (or finds) the wardrobe of that name.
        click("加入衣柜")
        pick("西装")
        compose.onAllNodesWithText("加入衣柜")[0].performClick()
        // The season option 冬 inside the dialog is fired through its semantics action.
        inDialog("冬").performSemanticsAction(SemanticsActions.OnClick)
        inDialog("确定").performClick()
        waitForText("成功添加 1 件服装到衣柜")
        // Passes whether a wardrobe named 冬 existed before or was created by this step.
        assertTrue(store { wardrobeItems.values.any { it.clothingId == a && wardrobes[it.wardrobeId]?.name == "冬" } })
    }

    @Test
    fun comparesTwoToFourPickedItems() {
        user()
        // Each item's brand is 品牌 plus its name, so a brand shown on the comparison screen
        // identifies which items were compared.
        listOf("一号", "二号", "三号", "四号", "五号").forEach { cloth(it, "brand" to "品牌$it") }
        openList("五号")
        click("对比")
        pick("五号")
        click("开始对比")
        // A single pick is refused with a prompt, and the test stays in pick mode.
        waitForText("请至少选择两件服装进行对比")
        listOf("四号", "三号", "二号").forEach { pick(it) }
        // 一号 may not be composed in the lazy list yet, so the list is scrolled until it exists.
        scrollTo(hasContentDescription("一号"))
        pick("一号")
        // 五号, 四号, 三号 and 二号 already fill the four places, so picking 一号 is refused: the counter
        // stays at 4/4, and 品牌一号 never appears in the comparison.
        waitForText("对比：已选 4/4")
        click("开始对比")
        waitForText("品牌五号")
        assertTrue(shown("品牌二号"))
        assertFalse(shown("品牌一号"))
    }

    @Test
    @Config(qualifiers = "h800dp") // the picker sheet's filters sit below a short screen's edge
    fun outfitPickerFiltersByAnAestheticAxis() {
        user()
        // The two tops differ only in visual_minimal_maximal and their image paths, so the 简
        // filter should keep the first one alone.
        cloth("极简T恤", "clothing_type" to "上装（普通）", "visual_minimal_maximal" to "极简", "images" to "/uploads/images/a.png")
        cloth("繁花衬衫", "clothing_type" to "上装（普通）", "visual_minimal_maximal" to "繁复", "images" to "/uploads/images/b.png")
        launch()
        waitForText("首页")
        compose.onAllNodesWithText("搭配").onLast().performClick()
        click("AI搭配")
        click("+ 上装")
        // The picker has loaded once the second top's image is present by its description.
        until { compose.onAllNodesWithContentDescription("繁花衬衫").fetchSemanticsNodes().isNotEmpty() }
        // Chooses the 简 / 繁 axis and then its 简 value, taking the last matching node each time.
        compose.onAllNodesWithText("简 / 繁").onLast().performClick()
        compose.onAllNodesWithText("简").onLast().performClick()
        until { compose.onAllNodesWithContentDescription("繁花衬衫").fetchSemanticsNodes().isEmpty() }
        assertTrue(compose.onAllNodesWithContentDescription("极简T恤").fetchSemanticsNodes().isNotEmpty())
    }
}
