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
import androidx.navigation.navArgument
import com.raldano.management.ClothingApplication
import com.raldano.management.data.model.UserMessageItem
import com.raldano.management.ui.components.SplashScreen
import com.raldano.management.ui.screens.clothing.ClothingListScreen
import com.raldano.management.ui.screens.community.MyCommunityScreen
import com.raldano.management.ui.screens.community.OutfitVoteScreen
import com.raldano.management.ui.screens.community.UserPostsScreen
import com.raldano.management.ui.screens.community.VoteResultsScreen
import com.raldano.management.ui.screens.friends.FriendsScreen
import com.raldano.management.ui.screens.friends.UserSearchScreen
import com.raldano.management.ui.screens.friends.UserWardrobesScreen
import com.raldano.management.ui.screens.profile.MessagesScreen
import com.raldano.management.ui.screens.profile.NotificationSettingsScreen
import com.raldano.management.ui.screens.profile.SettingsScreen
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
    // therefore fixes the start destination for as long as this composable lives.
    var isAuthenticated by remember { mutableStateOf(tokenManager.isLoggedIn()) }
    // 用于在需要时触发衣橱刷新
    val clothingRefreshTrigger = remember { mutableStateOf(0) }
    // A non-null value makes the notice dialog at the bottom of this function appear.
    val officialLaunchPopupState = remember { mutableStateOf<UserMessageItem?>(null) }
    var officialLaunchPopup by officialLaunchPopupState
    // Marks that the current logged-in stretch already ran the notice lookup, so later route
    // changes do not load it again.
    var officialLaunchPopupCheckDone by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // 启屏页显示时，不渲染导航内容
    if (showSplash) {
        SplashScreen(onComplete = { showSplash = false })
        // Returning here means the effects and NavHost below are composed only after SplashScreen
        // calls onFinished.
        return
    }

    // This effect restarts on every route change, so each screen visit is reported; going home →
    // wardrobe → home reports three routes. A restart cancels a track call still running on IO.
    // Login is re-checked on each run, so routes are tracked right after a login on the page.
    LaunchedEffect(currentRoute, isAuthenticated, showSplash) {
        if (showSplash || !tokenManager.isLoggedIn()) return@LaunchedEffect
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
        // The first run comes before the graph has a destination; the lookup waits for one.
        if (showSplash || currentRoute == null) return@LaunchedEffect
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
            loadOfficialLaunchPopup(api, officialLaunchPopupState)
        }
    }

    // The Box stacks the notice dialog over whatever screen the NavHost is showing.
    Box(modifier = Modifier.fillMaxSize()) {
    // Routes are plain strings, and arguments such as {id} or {wardrobe_id}/{position} are path
    // segments; each destination body reads its arguments from the back stack entry and hands
    // them to its screen.
    NavHost(
        navController = navController,
        startDestination = if (isAuthenticated) "home" else "login"
    ) {
        // 登录页面
        composable("login", content = AppNavigationAppNavigationClosure5x1x1(navController))

        // 注册页面
        composable("register", content = AppNavigationAppNavigationClosure5x1x2(navController))

        composable("settings") {
            SettingsScreen(
                onBack = AppNavigationAppNavigationClosure5x1x3x1(navController),
                onLogout = AppNavigationAppNavigationClosure5x1x3x2(navController),
                onNavigateToPromptSettings = AppNavigationAppNavigationClosure5x1x3x3(navController)
            )
        }

        composable("prompt_settings") {
            NotificationSettingsScreen(onNavigateBack = { navController.popBackStack() })
        }
        
        composable("messages") {
            MessagesScreen(onNavigateBack = { navController.popBackStack() })
        }

        // 首页
        composable("home", content = AppNavigationAppNavigationClosure5x1x14(navController, currentRoute, clothingRefreshTrigger))

        // 衣服详情页面
        composable("clothing_detail/{id}", content = AppNavigationAppNavigationClosure5x1x7(navController))

        // 衣服编辑页面
        composable("clothing_edit/{id}", content = AppNavigationAppNavigationClosure5x1x8(clothingRefreshTrigger, navController))

        // 批量上传衣服页面
        composable("batch_upload", content = AppNavigationAppNavigationClosure5x1x9(navController, clothingRefreshTrigger))

        composable("upload_progress", content = AppNavigationAppNavigationClosure5x1x10(navController))

        // 单品对比页面
        composable("clothing_compare/{ids}", content = AppNavigationAppNavigationClosure5x1x11(navController))

        // 单品推荐页面
        composable("clothing_recommendations/{id}", content = AppNavigationAppNavigationClosure5x1x12(navController))

        // 细颗粒度推荐页面
        composable("fine_recommendations/{id}", content = AppNavigationAppNavigationClosure5x1x13(navController))

        // 衣橱
        composable("wardrobe", content = AppNavigationAppNavigationClosure5x1x14(navController, currentRoute, clothingRefreshTrigger))

        // 我的档案
        composable("profile", content = AppNavigationAppNavigationClosure5x1x15(navController, currentRoute, clothingRefreshTrigger))

        // 我的穿搭
        composable(
            "my_outfits?clothing_id={clothing_id}&outfit={outfit}&edit={edit}",
            arguments = listOf("clothing_id", "outfit", "edit").map { navArgument(it) { nullable = true } },
            content = AppNavigationAppNavigationClosure5x1x16(navController, currentRoute, clothingRefreshTrigger)
        )

        // 按场合展示穿搭
        composable("my_outfits_occasion/{occasion}", content = AppNavigationAppNavigationClosure5x1x17(navController))

        // 创建穿搭
        composable("create_outfit", content = AppNavigationAppNavigationClosure5x1x18(navController))

        // 穿搭详情
        composable("outfit_detail/{outfit_id}", content = AppNavigationAppNavigationClosure5x1x19(navController))

        // 社区
        composable("community", content = AppNavigationAppNavigationClosure5x1x20(navController, currentRoute.orEmpty(), clothingRefreshTrigger))

        // 帖子详情
        composable("post_detail/{post_id}", content = AppNavigationAppNavigationClosure5x1x21(navController))

        // 好友
        composable("friends") {
            MainScreen(navController, currentRoute, clothingRefreshTrigger.value) {
                FriendsScreen(
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToUserSearch = { navController.navigate("user_search") }
                )
            }
        }

        // 找人
        composable("user_search") {
            MainScreen(navController, currentRoute, clothingRefreshTrigger.value) { UserSearchScreen(onNavigateBack = { navController.popBackStack() }) }
        }

        // 查看他人衣橱
        composable("user_wardrobes/{user_id}") { entry ->
            MainScreen(navController, currentRoute, clothingRefreshTrigger.value) {
                UserWardrobesScreen(
                    userId = entry.arguments?.getString("user_id")?.toIntOrNull() ?: 0,
                    onNavigateBack = { navController.popBackStack() }
                )
            }
        }

        // 穿搭方案
        composable("smart_outfit", content = AppNavigationAppNavigationClosure5x1x14(navController, currentRoute, clothingRefreshTrigger))

        // 场景推荐
        composable("scene_recommendation", content = AppNavigationAppNavigationClosure5x1x26(navController, currentRoute.orEmpty(), clothingRefreshTrigger))

        // 场景推荐结果
        composable("scene_recommendation_result", content = AppNavigationAppNavigationClosure5x1x27(navController, currentRoute.orEmpty(), clothingRefreshTrigger))

        // 衣橱分析
        composable("wardrobe_analytics/{wardrobe_id}", content = AppNavigationAppNavigationClosure5x1x28(navController))

        // 衣橱位置
        composable("wardrobe_position/{wardrobe_id}/{position}", content = AppNavigationAppNavigationClosure5x1x29(navController))

        // 投票结果
        composable("vote_results") {
            MainScreen(navController, currentRoute, clothingRefreshTrigger.value) { VoteResultsScreen(onNavigateBack = { navController.popBackStack() }) }
        }

        // 穿搭投票
        composable("outfit_vote") {
            MainScreen(navController, currentRoute, clothingRefreshTrigger.value) { OutfitVoteScreen(onNavigateBack = { navController.popBackStack() }) }
        }

        // 我的社圈
        composable("my_community") {
            MainScreen(navController, currentRoute, clothingRefreshTrigger.value) {
                MyCommunityScreen(
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToPostDetail = { postId -> navController.navigate("post_detail/$postId") }
                )
            }
        }

        // 用户帖子
        composable("user_posts/{user_id}") { entry ->
            val userId = entry.arguments?.getString("user_id")?.toIntOrNull() ?: 0
            MainScreen(navController, currentRoute, clothingRefreshTrigger.value) {
                UserPostsScreen(
                    userId = userId,
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToPostDetail = { postId -> navController.navigate("post_detail/$postId") },
                    onNavigateToOutfit = { outfitId -> navController.navigate("my_outfits?outfit=$outfitId") },
                    // The wardrobe of one of this user's posts opens the user's wardrobes
                    onNavigateToWardrobe = { navController.navigate("user_wardrobes/$userId") },
                    onNavigateToClothingDetail = { clothingId -> navController.navigate("clothing_detail/$clothingId") }
                )
            }
        }

        // 全部衣物
        composable("clothing_list") {
            ClothingListScreen(
                onNavigateToDetail = clothingListOnClothingDetailClick(navController),
                onNavigateToCompare = { ids -> navController.navigate("clothing_compare/${ids.joinToString(",")}") },
                onNavigateToBatchUpload = { navController.navigate("batch_upload") },
                onNavigateToUploadProgress = { navController.navigate("upload_progress") },
                onRecommendClick = { id -> navController.navigate("clothing_recommendations/$id") },
                clothingRefreshTrigger = clothingRefreshTrigger.value
            )
        }

        // 添加单件衣物
        composable("add_clothing", content = AppNavigationAppNavigationClosure5x1x8(clothingRefreshTrigger, navController))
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
                        confirmOfficialLaunchPopup(scope, api, msg, officialLaunchPopupState)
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
