/*
 * Drives batch upload through MainActivity under Robolectric and checks two things: the backend
 * stub's store, read under its lock, and UploadTaskStore's shared task list. Every test first
 * calls start() or openBatchUpload(), which set uid and app. held() keeps the store locked on
 * another thread so the backend cannot answer, which freezes a task mid-upload. until() then runs
 * the main looper while the task finishes.
 */
package com.raldano.management

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.Store
import backend.WardrobeRec
import backend.userByName
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.ui.screens.clothing.UploadTask
import com.raldano.management.ui.screens.clothing.UploadTaskStatus
import com.raldano.management.ui.screens.clothing.UploadTaskStore
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Batch upload from the bottom bar, its completion app-wide and the progress page. */
class BatchUploadTest : AppTest() {
    /**
     * Set by start(); mine(), wardrobe() and itemsIn() filter by it, so each test sees only its
     * own user's records.
     */
    private var uid = 0
    private lateinit var app: ActivityScenario<MainActivity>

    /**
     * Runs f on the store while holding its monitor, the one held() also takes, so store reads
     * wait while a hold is active.
     */
    private fun <T> store(f: Store.() -> T): T = synchronized(stub.store) { stub.store.f() }

    /** Waits for [what], running the main looper meanwhile (the upload hops to the main thread). */
    private fun until(what: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); what() }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun mine() = store { clothing.values.filter { it.ownerId == uid } }

    private fun wardrobe(name: String): WardrobeRec = store { WardrobeRec(nextId("wardrobe"), uid, name, null).also { wardrobes[it.id] = it } }

    /**
     * Ids of clothing linked to this user's wardrobes named name; a link whose wardrobe id no
     * longer resolves gives null, which is not true, so it is dropped.
     */
    private fun itemsIn(name: String): List<Int> =
        store { wardrobeItems.values.filter { wardrobes[it.wardrobeId]?.let { w -> w.userId == uid && w.name == name } == true }.map { it.clothingId } }

    /** A photo on white: a coloured block (a garment) unless [flat]; [seed] keeps the files' contents apart. */
    private fun photo(seed: Int, flat: Boolean = false): Uri {
        val img = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, 120, 160)
        // The block's green channel is 30 + seed: seed 1 draws (200, 31, 30) and seed 2 draws
        // (200, 32, 30); equal seeds draw equal pixels, which the first test needs for a repeated
        // photo.
        g.color = if (flat) Color.WHITE else Color(200, 30 + seed, 30)
        g.fillRect(30, 30, 60, 100)
        // A flat image is all white, so one corner pixel is nudged by seed (seed 5 gives 0xFFFFFA)
        // to keep flat files distinct.
        if (flat) img.setRGB(0, 0, 0xFFFFFF - seed)
        val f = File(context.cacheDir, "photo_${System.nanoTime()}.png")
        ImageIO.write(img, "png", f)
        return Uri.fromFile(f)
    }

    /** Starts signed in, with both AI notices already agreed. */
    private fun start(wardrobeName: String? = null) {
        // The task list outlives an app; a task another test left running would make new ones wait.
        UploadTaskStore.tasks.value.filter { it.status == UploadTaskStatus.RECOGNIZING || it.status == UploadTaskStatus.WAITING }
            .forEach { UploadTaskStore.setTaskCancelled(it.id) }
        // signIn() stores the token before launch(), so the app starts logged in; the !! fails the
        // test if the stub has no such user.
        uid = store { userByName(signIn())!!.id }
        wardrobeName?.let { wardrobe(it) }
        val consent = AIConsentManager(context)
        consent.setConsentGiven(AIConsentType.CONTENT_MODERATION, true)
        consent.setConsentGiven(AIConsentType.BATCH_UPLOAD, true)
        app = launch()
        waitForText("首页")
    }

    /** 上传 → 批量上传 from the bottom bar. */
    private fun openBatchUpload(wardrobeName: String? = null) {
        start(wardrobeName)
        compose.onAllNodesWithContentDescription("上传").onLast().performClick()
        click("批量上传")
        waitForText("添加图片")
    }

    /** Taps 添加图片 and answers the photo picker with [uris]. */
    private fun pick(vararg uris: Uri) {
        click("添加图片")
        // nextStartedActivityForResult takes the recorded picker launch; the reply's clip carries
        // the first URI and then appends the rest, like a multi-select result.
        app.onActivity { a ->
            val shadow = shadowOf(a)
            val started = shadow.nextStartedActivityForResult
            val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
            shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        }
        // Duplicates still count: three picks with photo(1) twice wait for 已选择 3 张图片.
        waitForText("已选择 ${uris.size} 张图片")
    }

    /** Runs [block] while the stand-in answers nothing (its handlers wait for its lock). */
    private fun held(block: () -> Unit) {
        val hold = CountDownLatch(1)
        val held = CountDownLatch(1)
        // This thread takes the store's monitor and then blocks on hold; awaiting held first makes
        // sure the lock is taken before block runs.
        thread { synchronized(stub.store) { held.countDown(); hold.await() } }
        held.await()
        // finally frees the lock even if block throws; otherwise the backend would stay blocked.
        try { block() } finally { hold.countDown() }
    }

    /** Picks [uris], submits them and answers the "任务已提交" dialog with [button] before the upload can finish. */
    private fun upload(vararg uris: Uri, button: String = "知道了") = held {
        // Under held, the upload cannot finish before the dialog is answered with button.
        pick(*uris)
        compose.onNodeWithText("上传").performClick()
        waitForText("任务已提交")
        click(button)
    }

    /**
     * Tests read the head of the list as the task they just created or added.
     */
    private fun latestTask() = UploadTaskStore.tasks.value.first()

    @Test
    fun uploadsPickedPhotosIntoTheChosenWardrobe() {
        openBatchUpload("春装")
        waitForText("春装")
        held {
            // Three picks, two of which share their pixels; the wait below expects two items.
            pick(photo(1), photo(2), photo(1))
            compose.onNode(hasSetTextAction() and hasText("品牌")).performTextInput("优衣库")
            compose.onNodeWithText("上传").performClick()
            waitForText("任务已提交")
        }
        until { mine().size == 2 }
        val ids = mine().map { it.id }.toSet()
        assertEquals(listOf("优衣库", "优衣库"), mine().map { it.data.get("brand").asString })
        until { itemsIn("春装").toSet() == ids }
    }

    @Test
    fun finishedUploadMakesTheDeferredWardrobeWithoutTheProgressPage() {
        openBatchUpload()
        click("新建")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("夏装")
        compose.onNode(hasText("确定") and hasAnyAncestor(isDialog())).performClick()
        waitForText("新建：夏装")
        upload(photo(3))
        // upload() answers 知道了, so the wardrobe must appear in the store without the progress page
        // opening.
        until { itemsIn("夏装").isNotEmpty() }
        assertEquals(mine().map { it.id }, itemsIn("夏装"))
        assertEquals(UploadTaskStatus.PENDING_CONFIRM, latestTask().status)
        assertEquals(mine().map { it.id }, latestTask().clothingIds)
    }

    @Test
    fun progressPageCancelsRestartsAndConfirmsATask() {
        openBatchUpload()
        // The hold keeps the task in 识别中, so it is still running when it is cancelled.
        held {
            pick(photo(4))
            compose.onNodeWithText("上传").performClick()
            click("点击查看来源记录")
            waitForText("识别中")
            click("取消上传")
            waitForText("已取消")
        }
        click("重新识别")
        until { latestTask().status == UploadTaskStatus.PENDING_CONFIRM }
        click("确认")
        until { latestTask().status == UploadTaskStatus.COMPLETED }
        assertTrue(shown("已上传"))
        // A task whose photo is gone fails on restart instead of staying 识别中.
        UploadTaskStore.addTask(UploadTask("gone", UploadTaskStatus.CANCELLED, listOf(Uri.fromFile(File(context.cacheDir, "gone.png")).toString())))
        // click() taps the first 重新识别, which is expected to belong to the new task.
        click("重新识别")
        until { latestTask().status == UploadTaskStatus.UPLOAD_FAILED }
    }

    @Test
    fun photoWithoutClothingFailsTheTaskWithTheReason() {
        openBatchUpload()
        upload(photo(5, flat = true), photo(6), button = "点击查看来源记录")
        waitForText("上传失败")
        // Another test's failed task may already show 上传失败; this one's own status is awaited.
        until { latestTask().status == UploadTaskStatus.UPLOAD_FAILED }
        assertTrue(shown("未检测到服饰"))
        // The task failed, yet the garment photo still produced one item.
        assertEquals(1, mine().size)
    }

    @Test
    fun pendingTaskOpensItsClothingForEditing() {
        openBatchUpload()
        upload(photo(7), button = "点击查看来源记录")
        click("编辑")
        waitForText("编辑衣物")
        assertTrue(compose.onAllNodesWithContentDescription("返回").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun listShowsTheNewItemAfterAnUploadStartedFromIt() {
        start()
        compose.onAllNodesWithText("衣柜").onLast().performClick()
        click("全部衣物")
        waitForText("暂无服装")
        compose.onAllNodesWithContentDescription("上传")[0].performClick()
        click("上传图片")
        upload(photo(8))
        until { mine().size == 1 }
        // The red block should show as 红色 in the list the upload started from.
        waitForText("红色")
    }

    @Test
    fun refusesAnEmptySubmitAndCancelsTheTaskWhenLeftMidUpload() {
        openBatchUpload()
        compose.onNodeWithText("上传").performClick()
        waitForText("请先选择图片")
        held {
            pick(photo(9))
            compose.onNodeWithText("上传").performClick()
            click("知道了")
            // The user leaves while the hold still stalls the upload; the task must end CANCELLED.
            compose.onAllNodesWithContentDescription("返回")[0].performClick()
            click("确定退出")
            waitForText("首页")
        }
        assertEquals(UploadTaskStatus.CANCELLED, latestTask().status)
    }
}
