package com.raldano.management

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import backend.WearLog
import backend.createOutfit
import backend.newClothing
import backend.obj
import backend.placeInWardrobe
import backend.positionForType
import backend.str
import backend.userByName
import backend.wardrobeByName
import com.google.gson.JsonParser
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.data.local.TokenManager
import com.raldano.management.util.HomeExperiencePrefs
import com.raldano.management.util.HomeLocationPermissionPrefs
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The home page from the app's start, signed in, against the stand-in. */
class HomeTest : AppTest() {
    private fun userId(name: String): Int = synchronized(stub.store) { stub.store.userByName(name)!!.id }

    /** Turns a home feature on as Settings does, with its consent remembered. */
    private fun enable(weather: Boolean, daily: Boolean) {
        val consents = AIConsentManager(context)
        if (weather) {
            HomeExperiencePrefs.setHomeWeatherEnabled(context, true)
            consents.setConsentGiven(AIConsentType.HOME_WEATHER_QWEATHER, true)
        }
        if (daily) {
            HomeExperiencePrefs.setDailyOutfitRecommendationEnabled(context, true)
            consents.setConsentGiven(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION, true)
        }
    }

    /** The stand-in's weather for [location] on day [index], as the card prints its first line. */
    private fun weatherLine(location: String, index: Int): String {
        val req = Request.Builder().url("${stub.url}api/weather/current?location=$location&date_index=$index")
            .header("Authorization", "Bearer ${TokenManager(context).getToken()}").build()
        val w = OkHttpClient().newCall(req).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        return "${w.str("condition")} ${w.str("temperature")}℃"
    }

    private fun clothing(owner: Int, type: String, category: String) = synchronized(stub.store) {
        stub.store.newClothing(owner, obj("clothing_type" to type, "category" to category, "main_color" to "白"))
    }

    /** Scrolls the home page to [text] and taps it. */
    private fun tap(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text, substring = true)[0].performScrollTo().performClick()
    }

    private fun agreeInDialog(rememberChoice: Boolean) {
        waitForText("同意并使用")
        if (rememberChoice) compose.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
        click("同意并使用")
    }

    /**
     * Starts the app and turns weather on by [turnOn] with the home loads ended: each load lists the
     * user's wardrobes, so a wardrobe added in between shows when the load that [turnOn] starts is
     * done, and no late load clears the weather that the test asks for next.
     */
    private fun launchAndTurnOnWeather(turnOn: () -> Unit): ActivityScenario<MainActivity> {
        val uid = synchronized(stub.store) { stub.store.tokens.getValue(TokenManager(context).getToken()!!) }
        synchronized(stub.store) { stub.store.wardrobeByName(uid, "启动时的衣橱") }
        val scenario = launch()
        waitForText("启动时的衣橱")
        synchronized(stub.store) { stub.store.wardrobeByName(uid, "开启后的衣橱") }
        turnOn()
        waitForText("开启后的衣橱")
        return scenario
    }

    private fun denyLocation(scenario: ActivityScenario<MainActivity>) {
        var asked: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
        compose.waitUntil(10_000) {
            scenario.onActivity { asked = shadowOf(it).lastRequestedPermission }
            asked != null
        }
        scenario.onActivity {
            val r = asked!!
            it.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                IntArray(r.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
    }

    @Test
    fun weatherCardGreetsAndFollowsChosenCityAndDay() {
        val name = signIn()
        AIConsentManager(context).setConsentGiven(AIConsentType.HOME_WEATHER_QWEATHER, true)
        val scenario = launchAndTurnOnWeather { click("开启天气") }
        waitForText("你好，$name")
        // The card asks for location; the user refuses, so the card offers the city list instead.
        denyLocation(scenario)
        click("未获得定位权限，点击选择城市")
        click("上海")
        waitForText(weatherLine("101020100", 0))
        waitForText("上海")
        click("明天")
        waitForText(weatherLine("101020100", 1))
        assertTrue(HomeLocationPermissionPrefs.hasUserDeniedLocationPermission(context))
    }

    @Test
    fun enablingWeatherAndDailyOutfitsAsksConsentAndUsesTheDevicePosition() {
        signIn()
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val scenario = launchAndTurnOnWeather {
            click("开启天气")
            // A one-time agreement is enough for this run.
            agreeInDialog(rememberChoice = false)
        }
        waitForText("选择城市")
        // A fix arrives while the card waits for one (sent again until the card has asked for it).
        val position = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() }
        compose.waitUntil(15_000) {
            scenario.onActivity { shadowOf(it.getSystemService(LocationManager::class.java)!!).simulateLocation(position) }
            compose.onAllNodesWithText("31.23°N, 121.47°E", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        waitForText(weatherLine("121.47,31.23", 0))

        tap("开启每日穿搭推荐")
        agreeInDialog(rememberChoice = true)
        // The user owns no clothing, so the section says nothing fits.
        waitForText("衣柜中暂无适合当前天气的搭配")
        assertTrue(HomeExperiencePrefs.isDailyOutfitRecommendationEnabled(context))
        assertFalse(AIConsentManager(context).shouldShowConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION))
    }

    @Test
    fun chosenCityIsKeptWhenAFixArrivesLater() {
        signIn()
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AIConsentManager(context).setConsentGiven(AIConsentType.HOME_WEATHER_QWEATHER, true)
        val scenario = launchAndTurnOnWeather { click("开启天气") }
        click("选择城市")
        click("杭州")
        waitForText(weatherLine("101210101", 0))
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.4; time = System.currentTimeMillis() }
        scenario.onActivity { shadowOf(it.getSystemService(LocationManager::class.java)!!).simulateLocation(fix) }
        idle(1)
        waitForText("杭州")
        assertFalse(synchronized(stub.store) { stub.store.weatherAsked.any { it.second == "116.4,39.9" } })
    }

    @Test
    fun cancellingWeatherConsentLeavesBothFeaturesOff() {
        signIn()
        launch()
        // Daily outfits need weather first, so its consent is asked for before anything else.
        click("开启每日穿搭推荐")
        waitForText("同意并使用")
        click("取消")
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText("同意并使用").fetchSemanticsNodes().size)
        assertFalse(HomeExperiencePrefs.isHomeWeatherEnabled(context))
        assertFalse(HomeExperiencePrefs.isDailyOutfitRecommendationEnabled(context))
        waitForText("开启天气")
    }

    @Test
    fun weatherOutfitNeedsAPlaceThenSavesAndOpens() {
        val name = signIn()
        val uid = userId(name)
        val ids = listOf(clothing(uid, "上装", "白衬衫"), clothing(uid, "裤子", "牛仔裤"), clothing(uid, "鞋", "帆布鞋")).map { it.id }
        enable(weather = true, daily = true)
        launch()
        // Without a position or a city there is no weather to suggest from.
        waitForText("无法获取天气，暂不能生成穿搭推荐")
        click("选择城市")
        click("北京")
        tap("保存搭配")
        compose.waitUntil(10_000) { synchronized(stub.store) { stub.store.outfits.values.any { it.userId == uid } } }
        val saved = synchronized(stub.store) { stub.store.outfits.values.single { it.userId == uid } }
        assertEquals(ids.toSet(), saved.clothingIds.toSet())
        assertEquals("日常搭配 1", saved.name)
        // The saved outfit opens.
        waitForText("记录穿着")
    }

    @Test
    fun wardrobeStatisticsFollowTheChosenWardrobe() {
        val name = signIn()
        val uid = userId(name)
        val shirt = clothing(uid, "上装", "条纹衬衫")
        val jeans = clothing(uid, "裤子", "直筒牛仔裤")
        val boots = clothing(uid, "鞋", "马丁靴")
        synchronized(stub.store) {
            val s = stub.store
            val work = s.wardrobeByName(uid, "通勤")
            for (c in listOf(shirt, jeans)) s.placeInWardrobe(work, c.id, positionForType(c.data.str("clothing_type")))
            s.placeInWardrobe(s.wardrobeByName(uid, "户外"), boots.id, "shoes")
            val outfit = s.createOutfit(uid, "周一", listOf(shirt.id))
            for (day in listOf("2025-03-03", "2025-03-10")) WearLog(s.nextId("wear_log"), outfit.id, uid, day, null).also { s.wearLogs[it.id] = it }
        }
        launch()
        waitForText("共 2 件，累计穿着 2 次")
        waitForText("2次")
        // The shirt was last worn on 10 March; the jeans never.
        waitForText("3月10日")
        waitForText("未穿过")
        tap("户外")
        waitForText("共 1 件，累计穿着 0 次")
        waitForText("马丁靴")
    }
}
