/*
 * Shows the app's main shell: it reads the current navigation route, decides whether to show the
 * bottom bar, and draws the matching tab content inside a Scaffold. The route from the back stack
 * is cut at the first "?" so that query parameters don't affect matching. Bar-hiding, content
 * selection and tab highlighting all read that same base route. Three pieces of remembered state
 * (the upload menu, the scene-recommendation sheet and the profile image dialog) are set by
 * callbacks from child screens and read further down to show overlays. BottomBarWithNavigation
 * decides whether a tab tap pops the back stack or navigates.
 */
package com.raldano.management.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.raldano.management.ui.screens.community.CommunityScreen
import com.raldano.management.ui.screens.home.HomeScreen
import com.raldano.management.ui.screens.outfits.MyOutfitsScreen
import com.raldano.management.ui.screens.outfits.SceneRecommendationBottomSheetContent
import com.raldano.management.ui.screens.outfits.SceneRecommendationResultScreen
import com.raldano.management.ui.screens.outfits.SceneRecommendationScreen
import com.raldano.management.ui.screens.outfits.SmartOutfitScreen
import com.raldano.management.ui.screens.profile.UserProfileScreen
import com.raldano.management.ui.screens.wardrobe.WardrobeScreen
import kotlinx.coroutines.launch

// 主屏幕（带底部导航栏）
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    navController: NavController,
    currentRoute: String?,
    clothingRefreshTrigger: Int = 0,
    // A community sub-page shown in place of a tab, under the same bar
    content: (@Composable () -> Unit)? = null
) {
    // Collecting the back stack entry as Compose state makes MainScreen recompose whenever the top
    // entry changes, so the bar and the content follow every navigation.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is null when the back stack has no entry yet; the null then flows into the bar check
    // and the content match below.
    val currentDestination = navBackStackEntry?.destination?.route
    // 解析 baseRoute，移除查询参数（如 ?wardrobe_id=xxx）
    val currentRouteBase = currentDestination?.split("?")?.firstOrNull()
    
    // The bar is hidden when the base route, up to its first "/", equals one of the listed names
    // or starts with one of the two wardrobe prefixes. For example, "clothing_detail/{id}" and
    // "wardrobe_analytics/abc" hide it and "home" shows it. A null base route passes all three
    // checks (null is not in the list, and the safe-call startsWith gives null, not true), so the
    // bar is shown before any destination exists.
    val showBottomBar = currentRouteBase?.substringBefore("/") !in listOf("login", "clothing_detail", "clothing_edit", "batch_upload", "upload_progress", "clothing_compare", "clothing_recommendations", "fine_recommendations", "scene_recommendation_result", "post_detail") && 
                       (currentRouteBase?.startsWith("wardrobe_analytics") != true) &&
                       (currentRouteBase?.startsWith("wardrobe_position") != true)
    
    // The bar's upload button sets this flag, and the AlertDialog near the end of the Scaffold
    // content reads it; every dialog action clears it.
    val showUploadMenu = remember { mutableStateOf(false) }
    // 场景推荐底部弹出框状态
    val showSceneRecommendationSheet = remember { mutableStateOf(false) }
    // With partial expansion skipped, the scene sheet opens straight to full height instead of
    // stopping halfway.
    val sceneRecommendationSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope belongs to the composition and is used only to clear the sheet flag from the
    // sheet's callbacks.
    val coroutineScope = rememberCoroutineScope()
    
    // The container is transparent, so whatever is drawn behind MainScreen shows through. The
    // bottom bar slot stays empty when showBottomBar is false, and the Scaffold's padding then has
    // no bar height to reserve.
    Scaffold(
        bottomBar = {
            if (showBottomBar) {
                // Both the stripped and the full route are passed in, because highlighting falls
                // back to the full route when the stripped one is null.
                BottomBarWithNavigation(
                    currentRouteBase = currentRouteBase,
                    currentDestination = currentDestination,
                    navController = navController,
                    onUploadClick = { showUploadMenu.value = true }
                )
            }
        },
        containerColor = androidx.compose.ui.graphics.Color.Transparent
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 内容区域
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // 使用解析后的 baseRoute 进行路由匹配
                val routeToMatch = currentRouteBase ?: currentDestination
                // The content is chosen by exact equality on the base route. Any route not listed
                // here, including null, falls through to the home screen at the end.
                if (content != null) content() else when (routeToMatch) {
                    "home" -> {
                        // Besides the clothing-detail path, HomeScreen gets a generic callback
                        // that navigates to whatever route string it supplies.
                        HomeScreen(
                            onNavigateToClothingDetail = { clothingId ->
                                navController.navigate("clothing_detail/$clothingId")
                            },
                            onNavigate = { route -> navController.navigate(route) }
                        )
                    }
                    "wardrobe" -> {
                        // The wardrobe tab also opens the list of all the user's clothing.
                        Column {
                            TextButton(onClick = { navController.navigate("clothing_list") }) { Text("全部衣物") }
                            // Each callback builds a route string for the NavController.
                            // clothingRefreshTrigger is passed through unchanged, so a new value from
                            // the caller reaches the wardrobe screen on recomposition.
                            Box(modifier = Modifier.weight(1f)) {
                            WardrobeScreen(
                                onNavigateToWardrobeAnalytics = clothingDetailOnViewWardrobeAnalytics(navController),
                                onNavigateToClothingDetail = { clothingId ->
                                    navController.navigate("clothing_detail/$clothingId")
                                },
                                onNavigateToPosition = { wardrobeId, position ->
                                    navController.navigate("wardrobe_position/$wardrobeId/$position")
                                },
                                onNavigateToCompare = { ids ->
                                    navController.navigate("clothing_compare/${ids.joinToString(",")}")
                                },
                                onNavigateToUpload = {
                                    navController.navigate("batch_upload")
                                },
                                onNavigateToUploadProgress = {
                                    navController.navigate("upload_progress")
                                },
                                refreshTrigger = clothingRefreshTrigger
                            )
                            }
                        }
                    }
                    "my_outfits" -> {
                        // 从路由参数中获取 clothingId
                        // 使用 remember 来缓存 currentDestination 的解析结果，避免在 Compose 上下文中计算
                        val initialClothingId = remember(navBackStackEntry) {
                            // The id is read from the entry's arguments, because the base route
                            // has lost everything after "?".
                            // "my_outfits?clothing_id=42" gives 42; a missing or non-numeric
                            // value gives null.
                            navBackStackEntry?.arguments?.getString("clothing_id")?.toIntOrNull()
                        }
                        // Both add-clothing callbacks lead to the same route. The
                        // scene-recommendation callback does not navigate; it only raises the flag
                        // for the bottom sheet drawn later. The detail link adds a "from" query
                        // value; the slash replacement leaves "my_outfits" unchanged because it
                        // has no slash.
                        MyOutfitsScreen(
                            initialClothingId = initialClothingId,
                            onNavigateBack = {
                                navController.popBackStack()
                            },
                            onNavigateToEvaluation = { outfitId ->
                                navController.navigate("outfit_evaluation/$outfitId")
                            },
                            onNavigateToOutfitComparison = { clothingId ->
                                navController.navigate("outfit_comparison/$clothingId")
                            },
                            onNavigateToAddClothing = {
                                // 为搭配添加衣物，跳转到添加衣物界面
                                navController.navigate("add_clothing")
                            },
                            onNavigateToAddClothingFromOutfit = {
                                // 为搭配添加衣物，跳转到添加衣物界面
                                navController.navigate("add_clothing")
                            },
                            onNavigateToSmartOutfit = {
                                navController.navigate("smart_outfit")
                            },
                            onShowSceneRecommendation = {
                                showSceneRecommendationSheet.value = true
                            },
                            onNavigateToClothingDetail = { clothingId ->
                                // 从搭配点击衣物，跳转到衣物详情，但from参数设为"my_outfits"表示来源
                                val encodedFrom = "my_outfits".replace("/", "%2F")
                                navController.navigate("clothing_detail/$clothingId?from=$encodedFrom")
                            },
                            onNavigateToOccasionDetail = { occasion ->
                                navController.navigate("my_outfits_occasion/$occasion")
                            },
                            onNavigateToOutfitDetail = NavigateToOutfitDetail(navController),
                            onNavigateToCreateOutfit = {
                                navController.navigate("create_outfit")
                            }
                        )
                    }
                    "community" -> {
                        // Every community action maps to a fixed route, and the user id, post id
                        // or clothing id is added as a path segment where one is needed.
                        CommunityScreen(
                            onNavigateToPostDetail = { postId ->
                                navController.navigate("post_detail/$postId")
                            },
                            onNavigateToFriends = {
                                navController.navigate("friends")
                            },
                            onNavigateToUserSearch = {
                                navController.navigate("user_search")
                            },
                            onNavigateToCreatePost = { clothingId ->
                                if (clothingId != null) {
                                    // The clothing id is added as a query parameter only when
                                    // present, so a null id gives the bare "create_post" route and
                                    // not "clothingId=null".
                                    navController.navigate("create_post?clothingId=$clothingId")
                                } else {
                                    navController.navigate("create_post")
                                }
                            },
                            onNavigateToMyCommunity = {
                                navController.navigate("my_community")
                            },
                            onNavigateToVoteResults = {
                                navController.navigate("vote_results")
                            },
                            onNavigateToOutfitVote = {
                                navController.navigate("outfit_vote")
                            },
                            onNavigateToUserProfile = { userId ->
                                navController.navigate("user_posts/$userId")
                            },
                            onNavigateToUserPosts = { userId ->
                                navController.navigate("user_posts/$userId")
                            },
                            onNavigateToUserWardrobes = { userId ->
                                navController.navigate("user_wardrobes/$userId")
                            },
                            onNavigateToClothingDetail = { clothingId ->
                                navController.navigate("clothing_detail/$clothingId")
                            }
                        )
                    }
                    "smart_outfit" -> {
                        // Going back pops one entry off the back stack, so it returns to whichever
                        // screen pushed this one.
                        SmartOutfitScreen(
                            onNavigateBack = {
                                navController.popBackStack()
                            },
                            onNavigateToClothingDetail = { clothingId ->
                                navController.navigate("clothing_detail/$clothingId")
                            }
                        )
                    }
                    "scene_recommendation" -> {
                        SceneRecommendationScreen(
                            onNavigateBack = {
                                navController.popBackStack()
                            },
                            onNavigateToResult = {
                                navController.navigate("scene_recommendation_result")
                            }
                        )
                    }
                    "scene_recommendation_result" -> {
                        // Clothing detail from the results uses the plain detail route, with no
                        // "from" parameter.
                        SceneRecommendationResultScreen(
                            onNavigateBack = {
                                navController.popBackStack()
                            },
                            onNavigateToClothingDetail = { clothingId ->
                                navController.navigate("clothing_detail/$clothingId")
                            }
                        )
                    }
                    "profile" -> {
                        // This state lives inside the "profile" branch, so it leaves the
                        // composition when another route is shown and starts as false again on
                        // return.
                        val showImageSelectDialog = remember { mutableStateOf(false) }
                        val showMessagesOverlay = remember { mutableStateOf(false) }
                        UserProfileScreen(
                            onNavigateToAbout = { 
                                navController.navigate("about") 
                            },
                            onNavigateToArchive = { 
                                navController.navigate("archive") 
                            },
                            onNavigateToImageSelect = {
                                showImageSelectDialog.value = true
                            },
                            onNavigateToClothingDetail = { clothingId ->
                                navController.navigate("clothing_detail/$clothingId")
                            },
                            onNavigateToSettings = NavigateToSettings(navController),
                            onNavigateToMessages = OpenMessagesOverlay(showMessagesOverlay)
                        )
                        // The messages screen is drawn over the profile while the flag is set.
                        if (showMessagesOverlay.value) messagesOverlay(showMessagesOverlay)()
                        
                        // 本地图库选择弹框
                        // 使用Dialog实现居中显示的效果（对话框前置显示）
                        if (showImageSelectDialog.value) {
                            // Clicks outside the dialog don't close it. Only the back key or the
                            // gallery's own dismiss and select callbacks clear the flag.
                            Dialog(
                                onDismissRequest = {
                                    showImageSelectDialog.value = false
                                },
                                properties = DialogProperties(
                                    dismissOnBackPress = true,
                                    dismissOnClickOutside = false
                                )
                            ) {
                                // Selecting an image only closes the dialog; the chosen path is
                                // not used here. onSlide returns false for every direction.
                                LocalPhotoGalleryScreen(
                                    onDismiss = {
                                        showImageSelectDialog.value = false
                                    },
                                    onImageSelected = { imagePath ->
                                        showImageSelectDialog.value = false
                                    },
                                    onTakePhoto = {
                                    },
                                    onSlide = { direction ->
                                        // 返回 false 表示未处理
                                        false
                                    }
                                )
                            }
                        }
                    }
                    else -> {
                        // This is the same home screen and callbacks as the "home" branch, so
                        // unknown routes behave like the home tab.
                        HomeScreen(
                            onNavigateToClothingDetail = { clothingId ->
                                navController.navigate("clothing_detail/$clothingId")
                            },
                            onNavigate = { route -> navController.navigate(route) }
                        )
                    }
                }
            }
        }
        
        // 上传选项弹窗
        if (showUploadMenu.value) {
            // Each action clears the flag before navigating, so the dialog is gone when the next
            // route appears. Tapping outside the dialog also clears it.
            AlertDialog(
                onDismissRequest = { showUploadMenu.value = false },
                confirmButton = {
                    TextButton(onClick = { showUploadMenu.value = false }) {
                        // The confirm slot holds the cancel action, which only closes the dialog.
                        Text("取消")
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            showUploadMenu.value = false
                            navController.navigate("batch_upload")
                        }
                    ) {
                        // Batch upload is opened here without a wardrobe_id query parameter,
                        // unlike the wardrobe screen's batch route.
                        Text("批量上传")
                    }
                },
                title = { Text("选择上传方式") },
                text = {
                    Column {
                        Text("请选择要上传的方式", modifier = Modifier.padding(bottom = 16.dp))
                        // Single-item adding sits in the dialog body, not in a button slot, and
                        // goes to the same "add_clothing" route as the wardrobe and outfit
                        // screens.
                        TextButton(
                            onClick = {
                                showUploadMenu.value = false
                                navController.navigate("add_clothing")
                            }
                        ) {
                            Text("添加单件衣物")
                        }
                    }
                }
            )
        }
        
        // 场景推荐底部弹出框
        if (showSceneRecommendationSheet.value) {
            // The sheet is only in the composition while the flag is true, so clearing the flag
            // removes it. Swiping or tapping the scrim calls onDismissRequest, which clears the
            // flag.
            ModalBottomSheet(
                onDismissRequest = {
                    showSceneRecommendationSheet.value = false
                },
                sheetState = sceneRecommendationSheetState,
                content = {
                    SceneRecommendationBottomSheetContent(
                        onDismiss = {
                            coroutineScope.launch {
                                // The flag is cleared inside a launched coroutine, so it changes
                                // after the callback returns. No hide animation on the sheet state
                                // is awaited first.
                                showSceneRecommendationSheet.value = false
                            }
                        },
                        onRecommendationClick = { sceneType ->
                            // 导航到场景推荐结果页面
                            navController.navigate("scene_recommendation_result")
                            coroutineScope.launch {
                                // Navigation is requested before the sheet is closed, so the
                                // result route is already pushed when the sheet leaves the
                                // composition.
                                showSceneRecommendationSheet.value = false
                            }
                        }
                    )
                }
            )
        }
    }
}

// 带导航的底部导航栏
@Composable
fun BottomBarWithNavigation(
    currentRouteBase: String?,
    currentDestination: String?,
    navController: NavController,
    onUploadClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The stripped route is preferred, so a route with query parameters still highlights its base
    // tab. The full route is used only when the stripped one is null.
    val routeToHighlight = currentRouteBase ?: currentDestination
    // A tab tap takes one of three paths. From smart outfit or scene screens, tapping "my_outfits"
    // pops one entry instead of pushing another. From community sub-screens, tapping "community"
    // pops back to the existing community entry. Any other tap navigates normally. The route
    // checks use the base route captured at this composition.
    BottomNavigationBar(
        currentRoute = routeToHighlight,
        onNavigate = { route ->
            // 如果当前在智能搭配页面，点击"我的搭配"时返回
            val isSmartOutfitRoute = currentRouteBase == "smart_outfit" || 
                                    currentRouteBase == "scene_recommendation" ||
                                    currentRouteBase == "scene_recommendation_result"
            val isOutfitDetailRoute = currentRouteBase == "my_outfits" || 
                                    currentRouteBase?.startsWith("post_detail") == true ||
                                    currentRouteBase == "friends" ||
                                    currentRouteBase == "user_search" ||
                                    currentRouteBase?.startsWith("user_posts") == true ||
                                    currentRouteBase?.startsWith("user_wardrobes") == true ||
                                    currentRouteBase == "my_community" ||
                                    currentRouteBase == "vote_results" ||
                                    currentRouteBase == "outfit_vote"
            
            if (route == "my_outfits" && isSmartOutfitRoute) {
                // 从智能搭配页面返回到我的搭配页面
                navController.popBackStack()
            } else if (route == "community" && isOutfitDetailRoute) {
                // 从搭配详情页面返回到搭配社区页面
                // 尝试使用popBackStack，如果找不到目标则使用navigate确保返回
                val popped = navController.popBackStack("community", inclusive = false)
                // popBackStack with a route returns false when no "community" entry is on the back
                // stack. In that case nothing was popped, and a fresh entry is pushed instead.
                if (!popped) {
                    // 如果popBackStack失败，使用navigate确保返回到community
                    navController.navigate("community") {
                        // Single-top stops a second community entry from being stacked when
                        // community is already on top.
                        launchSingleTop = true
                    }
                }
            } else {
                // 普通导航到目标页面
                navController.navigate(route) {
                    // Single-top avoids pushing a duplicate of the tab that is already on top.
                    // Restore-state brings back any state previously saved for the target route
                    // when it is reopened.
                    launchSingleTop = true
                    restoreState = true
                }
            }
        },
        onUploadClick = onUploadClick,
        modifier = modifier
    )
}
