/*
 * Exercises one clothing item's screens end to end. Each test signs in, seeds records straight
 * into the backend stub's store under its lock, launches MainActivity, navigates by visible text
 * and then checks the store. Picker and crop launches are answered through Robolectric shadows by
 * answerStartedActivity(). waitFor() and waitStub() poll for up to 15 seconds and idle Compose
 * between checks, so the app's calls can resume on the main looper.
 */
package com.raldano.management

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import backend.ClothingRec
import backend.Part
import backend.Store
import backend.addUser
import backend.newClothing
import backend.obj
import backend.saveImage
import backend.splitImages
import backend.str
import backend.userByName
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** One item's detail, edit/add, delete, listing, reference copy,
 *  matting, crop, compare and recommendations, each from the app's start against the stand-in. */
class ClothingItemTest : AppTest() {
    /**
     * Set by start(); answerStartedActivity() reaches the activity through it, and closeApp()
     * closes it only if start() ran.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * The !! fails the test when no user has that name.
     */
    private fun userId(name: String) = synchronized(stub.store) { stub.store.userByName(name)!!.id }

    /**
     * Creates an item owned by owner with the pairs as its data. Tests later poll fields of the
     * returned record, such as listed or data, so the backend's updates are expected to land on
     * this same object.
     */
    private fun seed(owner: Int, vararg fields: Pair<String, Any?>): ClothingRec =
        synchronized(stub.store) { stub.store.newClothing(owner, obj(*fields)) }

    /**
     * Null once the item has been deleted.
     */
    private fun item(id: Int): ClothingRec? = synchronized(stub.store) { stub.store.clothing[id] }

    /** Waits for [cond], letting the main looper run meanwhile (the app's calls resume there). */
    private fun waitFor(cond: () -> Boolean) = compose.waitUntil(15_000) { compose.waitForIdle(); cond() }

    /**
     * cond runs with the store as receiver, under the store's lock.
     */
    private fun waitStub(cond: Store.() -> Boolean) = waitFor { synchronized(stub.store) { stub.store.cond() } }

    /** A white square with a coloured block in the middle (the "item"). */
    private fun png(color: Color): ByteArray {
        // 64×64 white PNG with a 32×32 block from 16 to 48 on each axis; tests compare these bytes
        // exactly, so an upload must reach the store unchanged.
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.WHITE; g.fillRect(0, 0, 64, 64)
        g.color = color; g.fillRect(16, 16, 32, 32)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /**
     * Saves the bytes as an uploaded file part and returns the key the store files them under,
     * which tests use as images.
     */
    private fun storedImage(bytes: ByteArray): String =
        synchronized(stub.store) { stub.store.saveImage(Part("file", "a.png", "image/png", bytes)) }

    @After
    fun closeApp() {
        if (::scenario.isInitialized) scenario.close()
    }

    /** Like click, but scrolls the node into view first (the detail's buttons sit below the fold). */
    private fun tap(text: String) {
        waitForText(text)
        val node = compose.onAllNodesWithText(text, substring = true)[0]
        // Scrolling throws for a node outside a scrollable container; the failure is ignored so
        // the click still happens.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    private fun start() {
        scenario = launch()
        waitForText("首页")
    }

    /** Home → 衣柜 → 全部衣物 → list view → the item. */
    private fun openDetail(name: String) {
        start()
        click("衣柜")
        click("全部衣物")
        click("网格")
        click(name)
        waitForText("衣物详情")
    }

    /**
     * Matches any node with that text inside a dialog; tests also use it for text fields whose
     * current text or label matches.
     */
    private fun dialogButton(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    /** Waits for the activity the app starts for a result, answers it, and returns its intent. */
    private fun answerStartedActivity(data: Intent?, resultCode: Int = Activity.RESULT_OK): Intent {
        var started: Intent? = null
        waitFor {
            // peek leaves the recorded launch in place; the loop ends once the app has started any
            // activity for a result.
            scenario.onActivity { started = shadowOf(it).peekNextStartedActivityForResult()?.intent }
            started != null
        }
        // Delivers resultCode and data as the answer to that exact intent.
        scenario.onActivity { shadowOf(it).receiveResult(started, resultCode, data) }
        compose.waitForIdle()
        // Non-null here, since waitFor only returns after started was set.
        return started!!
    }

    /**
     * Overwrites any earlier file of the same name.
     */
    private fun cacheFile(name: String, bytes: ByteArray) = File(context.cacheDir, name).apply { writeBytes(bytes) }

    @Test
    fun detailShowsTheItem() {
        val uid = userId(signIn())
        // style_tags holds two tags split by ';', and the detail is expected to show 通勤.
        seed(uid, "image_id" to "蓝色衬衫", "brand" to "优衣库", "clothing_type" to "上装",
            "style_tags" to "简约;通勤", "outfit_inspiration" to "配白色球鞋")
        openDetail("蓝色衬衫")
        waitForText("优衣库")
        waitForText("通勤")
        waitForText("配白色球鞋")
        compose.onNodeWithText("编辑").assertExists()
        // The item is the user's own, so 编辑 shows and the reference copy action does not.
        compose.onNodeWithText("加入我的衣柜").assertDoesNotExist()
    }

    @Test
    fun addsOneItemFromAPhoto() {
        val uid = userId(signIn())
        start()
        compose.onNodeWithContentDescription("上传").performClick()
        click("添加单件衣物")
        click("选择图片")
        val photo = png(Color.RED)
        val picked = answerStartedActivity(Intent().setData(Uri.fromFile(cacheFile("pick.png", photo))))
        // The picker is a plain ACTION_GET_CONTENT request.
        assertEquals(Intent.ACTION_GET_CONTENT, picked.action)
        compose.onNodeWithText("品牌").performTextInput("ZARA")
        click("保存")
        // Saving first shows a notice that has to be agreed to.
        tap("同意并使用")
        waitStub { clothing.values.any { it.ownerId == uid } }
        val created = synchronized(stub.store) { stub.store.clothing.values.single { it.ownerId == uid } }
        assertEquals("ZARA", created.data.str("brand"))
        // main_color comes from the picture: the red block yields 红色.
        assertEquals("红色", created.data.str("main_color"))
        // The stored image holds exactly the picked bytes.
        assertArrayEquals(photo, synchronized(stub.store) { stub.store.images[created.images()[0]]!!.second })
    }

    @Test
    fun photoWithoutClothingIsRefused() {
        val uid = userId(signIn())
        start()
        compose.onNodeWithContentDescription("上传").performClick()
        click("添加单件衣物")
        click("选择图片")
        // An all-white picture with no block in it.
        answerStartedActivity(Intent().setData(Uri.fromFile(cacheFile("blank.png", png(Color.WHITE)))))
        click("保存")
        tap("同意并使用")
        waitForText("图片需包含服饰")
        // The refusal leaves no item in the store.
        assertTrue(synchronized(stub.store) { stub.store.clothing.values.none { it.ownerId == uid } })
    }

    @Test
    fun editsAnItem() {
        val uid = userId(signIn())
        val c = seed(uid, "image_id" to "蓝色衬衫", "brand" to "优衣库")
        openDetail("蓝色衬衫")
        click("编辑")
        waitForText("编辑衣物")
        // Waits for the form to load the saved brand before replacing it, since the node does not
        // exist until then.
        waitFor { runCatching { compose.onNodeWithText("优衣库").assertExists() }.isSuccess }
        compose.onNodeWithText("优衣库").performTextReplacement("H&M")
        click("保存")
        tap("同意并使用")
        waitStub { item(c.id)?.data?.str("brand") == "H&M" }
        waitForText("衣物详情")
        waitForText("H&M")
    }

    @Test
    fun deletesAnItem() {
        val uid = userId(signIn())
        val c = seed(uid, "image_id" to "蓝色衬衫")
        openDetail("蓝色衬衫")
        click("删除")
        // 删除 shows both on the screen and in the dialog; the dialog's button confirms.
        dialogButton("删除").performClick()
        waitStub { c.id !in clothing }
        waitForText("暂无服装")
    }

    @Test
    fun listsAndDelistsAnItem() {
        val uid = userId(signIn())
        val c = seed(uid, "image_id" to "蓝色衬衫")
        openDetail("蓝色衬衫")
        tap("上架")
        // Polls the seeded record itself, which the backend is expected to flip.
        waitStub { c.listed }
        tap("下架")
        waitStub { !c.listed }
        // The button reads 上架 again after delisting.
        waitForText("上架")
    }

    /** Another user's listed items reach the fine recommendations; one is copied into 我喜欢的. */
    private fun seedCatalogue(): Int {
        val other = "o" + System.nanoTime() % 1_000_000_000
        stub.addUser(other, "secret1")
        val oid = userId(other)
        // Both items are marked listed so they can reach another user's recommendations.
        seed(oid, "category" to "牛仔裤", "clothing_type" to "下装").listed = true
        seed(oid, "category" to "小白鞋", "clothing_type" to "鞋").listed = true
        return oid
    }

    /** Signs in, opens a reference pair of jeans from fine recommendations and its copy dialog; returns the user's id. */
    private fun openCopyDialogForJeans(): Int {
        val uid = userId(signIn())
        seedCatalogue()
        seed(uid, "image_id" to "蓝色衬衫", "clothing_type" to "上装")
        openDetail("蓝色衬衫")
        tap("精细推荐")
        click("牛仔裤")
        tap("加入我的衣柜")
        waitForText("我喜欢的")
        return uid
    }

    @Test
    fun copiesAReferenceItemIntoAWardrobe() {
        val uid = openCopyDialogForJeans()
        dialogButton("确定").performClick()
        waitStub { clothing.values.any { it.ownerId == uid && it.data.str("category") == "牛仔裤" } }
        val copy = synchronized(stub.store) { stub.store.clothing.values.single { it.ownerId == uid && it.data.str("category") == "牛仔裤" } }
        synchronized(stub.store) {
            // single(): the copy must land in 我喜欢的, the user's only wardrobe.
            val w = stub.store.wardrobes.values.single { it.userId == uid }
            assertEquals("我喜欢的", w.name)
            assertTrue(stub.store.wardrobeItems.values.any { it.wardrobeId == w.id && it.clothingId == copy.id })
        }
        waitForText("编辑")
    }

    @Test
    fun referenceCopyFailureKeepsTheDialog() {
        val uid = openCopyDialogForJeans()
        // Delisting every item in the store, the reference included, makes the copy request fail
        // with 参考衣物不存在 while the dialog is open.
        synchronized(stub.store) { stub.store.clothing.values.forEach { it.listed = false } }
        dialogButton("确定").performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("参考衣物不存在") == true }
        // The dialog stays open after the failure.
        dialogButton("确定").assertExists()
        assertTrue(synchronized(stub.store) { stub.store.clothing.values.none { it.ownerId == uid && it.data.str("category") == "牛仔裤" } })
    }

    @Test
    fun removesAndRestoresTheBackground() {
        val uid = userId(signIn())
        val c = seed(uid, "image_id" to "蓝色衬衫", "images" to storedImage(png(Color.BLUE)))
        openDetail("蓝色衬衫")
        tap("商品抠图")
        // Matting fills images_goods_matting; cancelling it blanks the field again.
        waitStub { !c.data.str("images_goods_matting").isNullOrBlank() }
        tap("取消抠图")
        waitStub { c.data.str("images_goods_matting").isNullOrBlank() }
        waitFor { runCatching { compose.onNodeWithText("取消抠图").assertDoesNotExist() }.isSuccess }
    }

    @Test
    fun recropsTheImage() {
        val uid = userId(signIn())
        val original = png(Color.BLUE)
        val path = storedImage(original)
        val c = seed(uid, "image_id" to "蓝色衬衫", "images" to path)
        openDetail("蓝色衬衫")
        tap("重新裁剪")
        val cropped = png(Color.GREEN)
        val croppedUri = Uri.fromFile(cacheFile("cropped.png", cropped))
        // The result extra names the cropped file as the crop's output.
        val request = answerStartedActivity(Intent().apply {
            putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(croppedUri, croppedUri, null, floatArrayOf(), Rect(), 0, Rect(), 1))
        })
        // The request must open CropImageActivity with a local source file that holds the original
        // bytes.
        assertEquals(CropImageActivity::class.java.name, request.component?.className)
        val source: Uri? = request.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)?.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE)
        assertArrayEquals(original, File(source!!.path!!).readBytes())
        // Waits for the first image to change from path.
        waitStub { c.images().firstOrNull() != path }
        synchronized(stub.store) {
            assertArrayEquals(cropped, stub.store.images[c.images()[0]]!!.second)
            // The replaced path moves into images_original.
            assertEquals(listOf(path), splitImages(c.data.str("images_original")))
        }
    }

    @Test
    fun recropsTheMattingImage() {
        val uid = userId(signIn())
        val path = storedImage(png(Color.BLUE))
        val c = seed(uid, "image_id" to "蓝色衬衫", "images" to path)
        openDetail("蓝色衬衫")
        tap("商品抠图")
        waitStub { !c.data.str("images_goods_matting").isNullOrBlank() }
        val matting = synchronized(stub.store) { c.data.str("images_goods_matting")!! }
        tap("裁剪抠图")
        val cropped = png(Color.GREEN)
        val croppedUri = Uri.fromFile(cacheFile("cropped.png", cropped))
        answerStartedActivity(Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(croppedUri, croppedUri, null, floatArrayOf(), Rect(), 0, Rect(), 1)))
        // Cropping the matting replaces only images_goods_matting; the images list must still be
        // just path.
        waitStub { c.data.str("images_goods_matting") != matting }
        synchronized(stub.store) {
            assertArrayEquals(cropped, stub.store.images[c.data.str("images_goods_matting")]!!.second)
            assertEquals(listOf(path), c.images())
        }
    }

    @Test
    fun cancelledCropUploadsNothing() {
        val uid = userId(signIn())
        val path = storedImage(png(Color.BLUE))
        val c = seed(uid, "image_id" to "蓝色衬衫", "images" to path)
        openDetail("蓝色衬衫")
        tap("重新裁剪")
        // A cancelled crop answers with RESULT_CANCELED and no data; idle(2) runs two seconds of
        // delayed work before checking that images is unchanged.
        answerStartedActivity(null, Activity.RESULT_CANCELED)
        idle(2)
        assertEquals(listOf(path), c.images())
    }

    @Test
    fun comparesTwoItems() {
        val uid = userId(signIn())
        seed(uid, "image_id" to "蓝色衬衫", "brand" to "优衣库")
        seed(uid, "image_id" to "黑色外套", "brand" to "ZARA")
        start()
        click("衣柜")
        click("全部衣物")
        click("网格")
        waitForText("黑色外套")
        // 对比 turns on selection; both items are picked before 开始对比.
        click("对比")
        click("蓝色衬衫")
        click("黑色外套")
        click("开始对比")
        waitForText("服装对比")
        waitForText("基本信息")
        waitForText("优衣库")
        waitForText("ZARA")
    }

    /** The shirt last, so it is first in the list (newest first). */
    private fun seedOutfitPieces(uid: Int) {
        seed(uid, "category" to "牛仔裤", "clothing_type" to "下装")
        seed(uid, "category" to "小白鞋", "clothing_type" to "鞋")
        seed(uid, "image_id" to "蓝色衬衫", "category" to "衬衫", "clothing_type" to "上装")
    }

    @Test
    fun recommendsAndSavesAnOutfit() {
        val uid = userId(signIn())
        seedOutfitPieces(uid)
        start()
        click("衣柜")
        click("全部衣物")
        click("网格")
        click("列表")
        // 推荐 builds outfits from the user's own items.
        click("推荐")
        waitForText("第 1 套")
        waitForText("牛仔裤")
        waitForText("小白鞋")
        tap("保存为穿搭")
        // A refused save (no name) says so and keeps the outfits; the save then goes through.
        dialogButton("推荐搭配 1").performTextReplacement("")
        dialogButton("保存").performClick()
        waitForText("保存搭配失败")
        waitForText("第 1 套")
        // Once the field is empty, it is matched by 名称 instead of its old text.
        dialogButton("名称").performTextReplacement("推荐搭配 1")
        dialogButton("保存").performClick()
        waitStub { outfits.values.any { it.userId == uid && it.name == "推荐搭配 1" } }
        val outfit = synchronized(stub.store) { stub.store.outfits.values.single { it.userId == uid } }
        val names = outfit.clothingIds.map { item(it)!!.data.str("category") }.toSet()
        // The saved outfit holds the jeans and the shoes, not the shirt.
        assertEquals(setOf("牛仔裤", "小白鞋"), names)
    }

    @Test
    fun fineRecommendationsSaveASelection() {
        val uid = userId(signIn())
        seedOutfitPieces(uid)
        openDetail("蓝色衬衫")
        tap("精细推荐")
        // One set of fine recommendations is expected.
        waitForText("已生成1套精细推荐")
        click("选择")
        click("小白鞋")
        // The button counts the selection: one picked item gives 创建穿搭(1).
        click("创建穿搭(1)")
        compose.onNode(hasText("名称") and hasAnyAncestor(isDialog())).performTextInput("周末")
        dialogButton("保存").performClick()
        waitStub { outfits.values.any { it.userId == uid && it.name == "周末" } }
        val outfit = synchronized(stub.store) { stub.store.outfits.values.single { it.userId == uid } }
        // Only the selected shoes go into the outfit.
        assertEquals(listOf("小白鞋"), outfit.clothingIds.map { item(it)!!.data.str("category") })
    }
}
