/*
 * Builds the app's root Compose UI: a splash screen first, then a NavHost whose start screen
 * depends on whether a stored login exists, with a notice dialog drawn on top. The back stack is
 * observed as state, and the resulting currentRoute drives two side effects: route tracking for
 * signed-in users and a one-time lookup of a launch notice. A shared counter,
 * clothingRefreshTrigger, is bumped by the edit and upload screens and handed to the list screens
 * so they can react. The dialog is visible whenever officialLaunchPopup holds a message, and it
 * clears itself on close, dismiss or confirm.
 */
package com.raldano.management.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.raldano.management.ClothingApplication
import com.raldano.management.data.model.UserMessageItem
import com.raldano.management.ui.components.SplashScreen
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Meant to be composed once at the app root: all navigation state and the shared refresh counter
 * live in remember blocks here, so they survive recomposition but reset if this composable leaves
 * the tree.
 */
@Composable
fun AppNavigation() {
    val context = LocalContext.current
    // The token manager comes from a Hilt entry point on the application object; the cast throws
    // ClassCastException if the application is not a ClothingApplication.
    val tokenManager = EntryPointAccessors.fromApplication(
        context.applicationContext as ClothingApplication,
        TokenManagerEntryPoint::class.java
    ).tokenManager()

    val navController = rememberNavController()
    // Observing the back stack as state makes every navigation recompose this function.
    // currentRoute is then the destination's route pattern, such as "clothing_detail/{id}" rather
    // than a filled-in id, or null before the graph has a destination.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    var showSplash by remember { mutableStateOf(true) }
    // This is read only once, on first composition, and nothing in this function sets it again. It
    // therefore fixes the start destination and gates route tracking for as long as this
    // composable lives.
    var isAuthenticated by remember { mutableStateOf(tokenManager.isLoggedIn()) }
    // 用于在需要时触发衣橱刷新
    var clothingRefreshTrigger by remember { mutableStateOf(0) }
    // A non-null value makes the notice dialog at the bottom of this function appear.
    var officialLaunchPopup by remember { mutableStateOf<UserMessageItem?>(null) }
    // Marks that the current logged-in stretch already ran the notice lookup, so later route
    // changes do not load it again.
    var officialLaunchPopupCheckDone by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // 启屏页显示时，不渲染导航内容
    if (showSplash) {
        SplashScreen(onFinished = { showSplash = false })
        // Returning here means the effects and NavHost below are composed only after SplashScreen
        // calls onFinished.
        return
    }

    // This effect restarts on every route change, so each screen visit is reported; going home →
    // wardrobe → home reports three routes. A restart cancels a track call still running on IO.
    LaunchedEffect(currentRoute, isAuthenticated, showSplash) {
        if (showSplash || !isAuthenticated) return@LaunchedEffect
        val route = currentRoute ?: return@LaunchedEffect
        // The api service is resolved from the application entry point on each run, not cached
        // across runs.
        val api = EntryPointAccessors.fromApplication(
            context.applicationContext as ClothingApplication,
            BiTrackApiEntryPoint::class.java
        ).apiService()
        withContext(Dispatchers.IO) { trackRoute(api, route) }
    }

    LaunchedEffect(showSplash, currentRoute) {
        if (showSplash) return@LaunchedEffect
        // Login is re-checked from the token manager on each run rather than taken from
        // isAuthenticated. After a logout, any pending notice and the done flag are cleared, so
        // the next logged-in route change runs the lookup again.
        if (!tokenManager.isLoggedIn()) {
            officialLaunchPopup = null
            officialLaunchPopupCheckDone = false
            return@LaunchedEffect
        }
        if (officialLaunchPopupCheckDone) return@LaunchedEffect
        // The flag is set before the 600 ms wait. A route change during the wait restarts this
        // effect, and the new run returns at the check above, so the lookup runs at most once per
        // logged-in stretch.
        officialLaunchPopupCheckDone = true
        delay(600)
        val api = EntryPointAccessors.fromApplication(
            context.applicationContext as ClothingApplication,
            BiTrackApiEntryPoint::class.java
        ).apiService()
        withContext(Dispatchers.IO) {
            // The callback writes Compose state, and a non-null result shows the dialog.
            loadOfficialLaunchPopup(api) { officialLaunchPopup = it }
        }
    }

    // The Box stacks the notice dialog over whatever screen the NavHost is showing.
    Box(modifier = Modifier.fillMaxSize()) {
    // Routes are plain strings, and arguments such as {id} or {wardrobe_id}/{position} are path
    // segments. The screens for those routes receive only navController here, so any argument
    // reaches them through the route, not as a parameter.
    NavHost(
        navController = navController,
        startDestination = if (isAuthenticated) "home" else "login"
    ) {
        // 登录页面
        composable("login") {
            LoginScreen(navController = navController)
        }

        // 注册页面
        composable("register") {
            RegisterScreen(navController = navController)
        }

        composable("settings") {
            SettingsScreen(navController = navController)
        }

        composable("prompt_settings") {
            PromptSettingsScreen(navController = navController)
        }
        
        composable("messages") {
            MessagesScreen(navController = navController)
        }

        // 首页
        composable("home") {
            // Top-level screens get currentRoute and clothingRefreshTrigger. A change in the
            // counter, for example from 2 to 3 after an edit, recomposes them with the new value.
            HomeScreen(
                navController = navController,
                currentRoute = currentRoute,
                clothingRefreshTrigger = clothingRefreshTrigger
            )
        }

        // 衣服详情页面
        composable("clothing_detail/{id}") {
            ClothingDetailScreen(
                navController = navController
            )
        }

        // 衣服编辑页面
        composable("clothing_edit/{id}") {
            ClothingEditScreen(
                navController = navController,
                onClothingUpdated = { clothingRefreshTrigger++ }  // 触发衣橱刷新
            )
        }

        // 批量上传衣服页面
        composable("batch_upload") {
            BatchUploadScreen(
                navController = navController,
                onClothingUploaded = { clothingRefreshTrigger++ }  // 触发衣橱刷新
            )
        }

        composable("upload_progress") {
            UploadProgressScreen(
                navController = navController
            )
        }

        // 单品对比页面
        composable("clothing_compare/{ids}") {
            ClothingCompareScreen(
                navController = navController
            )
        }

        // 单品推荐页面
        composable("clothing_recommendations/{id}") {
            ClothingRecommendationsScreen(
                navController = navController
            )
        }

        // 细颗粒度推荐页面
        composable("fine_recommendations/{id}") {
            FineRecommendationsScreen(
                navController = navController
            )
        }

        // 衣橱
        composable("wardrobe") {
            WardrobeScreen(
                navController = navController,
                currentRoute = currentRoute,
                clothingRefreshTrigger = clothingRefreshTrigger
            )
        }

        // 我的档案
        composable("profile") {
            ProfileScreen(
                navController = navController,
                currentRoute = currentRoute,
                clothingRefreshTrigger = clothingRefreshTrigger
            )
        }

        // 我的穿搭
        composable("my_outfits") {
            MyOutfitsScreen(
                navController = navController,
                currentRoute = currentRoute,
                clothingRefreshTrigger = clothingRefreshTrigger
            )
        }

        // 按场合展示穿搭
        composable("my_outfits_occasion/{occasion}") {
            OutfitsByOccasionScreen(
                navController = navController
            )
        }

        // 创建穿搭
        composable("create_outfit") {
            CreateOutfitScreen(
                navController = navController
            )
        }

        // 穿搭详情
        composable("outfit_detail/{outfit_id}") {
            OutfitDetailScreen(
                navController = navController
            )
        }

        // 社区
        composable("community") {
            CommunityScreen(
                navController = navController,
                currentRoute = currentRoute,
                clothingRefreshTrigger = clothingRefreshTrigger
            )
        }

        // 帖子详情
        composable("post_detail/{post_id}") {
            PostDetailScreen(
                navController = navController
            )
        }

        // 好友
        composable("friends") {
            // The social screens take currentRoute but not the refresh counter, so clothing edits
            // and uploads do not signal them.
            FriendsScreen(
                currentRoute = currentRoute,
                navController = navController
            )
        }

        // 找人
        composable("user_search") {
            UserSearchScreen(
                currentRoute = currentRoute,
                navController = navController
            )
        }

        // 查看他人衣橱
        composable("user_wardrobes/{user_id}") {
            UserWardrobesScreen(
                currentRoute = currentRoute,
                navController = navController
            )
        }

        // 穿搭方案
        composable("smart_outfit") {
            SmartOutfitScreen(
                navController = navController,
                currentRoute = currentRoute,
                clothingRefreshTrigger = clothingRefreshTrigger
            )
        }

        // 场景推荐
        composable("scene_recommendation") {
            SceneRecommendationScreen(
                navController = navController,
                currentRoute = currentRoute,
                clothingRefreshTrigger = clothingRefreshTrigger
            )
        }

        // 场景推荐结果
        composable("scene_recommendation_result") {
            SceneRecommendationResultScreen(
                navController = navController,
                currentRoute = currentRoute,
                clothingRefreshTrigger = clothingRefreshTrigger
            )
        }

        // 衣橱分析
        composable("wardrobe_analytics/{wardrobe_id}") {
            WardrobeAnalyticsScreen(
                navController = navController
            )
        }

        // 衣橱位置
        composable("wardrobe_position/{wardrobe_id}/{position}") {
            WardrobePositionScreen(
                navController = navController
            )
        }

        // 投票结果
        composable("vote_results") {
            VoteResultsScreen(
                currentRoute = currentRoute,
                navController = navController
            )
        }

        // 穿搭投票
        composable("outfit_vote") {
            OutfitVoteScreen(
                currentRoute = currentRoute,
                navController = navController
            )
        }

        // 我的社圈
        composable("my_community") {
            MyCommunityScreen(
                currentRoute = currentRoute,
                navController = navController
            )
        }

        // 用户帖子
        composable("user_posts/{user_id}") {
            UserPostsScreen(
                currentRoute = currentRoute,
                navController = navController
            )
        }
    }

        // The api service is resolved again on each recomposition while a notice is showing; only
        // the confirm button uses it.
        officialLaunchPopup?.let { msg ->
            val api = EntryPointAccessors.fromApplication(
                context.applicationContext as ClothingApplication,
                BiTrackApiEntryPoint::class.java
            ).apiService()
            AlertDialog(
                onDismissRequest = { officialLaunchPopup = null },
                confirmButton = {
                    TextButton(onClick = {
                        confirmOfficialLaunchPopup(scope, api, msg) {
                            officialLaunchPopup = null
                        }
                    }) { Text("确定") }
                },
                dismissButton = {
                    TextButton(onClick = { officialLaunchPopup = null }) { Text("关闭") }
                },
                title = { Text("通知") },
                text = {
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null or blank title falls back to the same heading the dialog uses, so
                        // the body never starts with an empty heading.
                        val title = msg.title?.takeIf { it.isNotBlank() } ?: "通知"
                        Text(title, style = MaterialTheme.typography.titleMedium)
                        Spacer(modifier = Modifier.height(8.dp))
                        // Null content renders as empty text, and the scrolling column lets long
                        // content fit inside the dialog.
                        Text(msg.content ?: "", style = MaterialTheme.typography.bodyMedium)
                    }
                },
            )
        }
    }
}
