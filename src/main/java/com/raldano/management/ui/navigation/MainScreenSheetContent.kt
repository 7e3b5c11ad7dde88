package com.raldano.management.ui.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.raldano.management.ui.screens.outfits.SceneRecommendationScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Content of the scene recommendation bottom sheet shown from the main screen.
 */
internal class MainScreenSheetContent(
    private val navController: NavController,
    private val showSceneRecommendationSheetDelegate: MutableState<Boolean>,
    private val scope: CoroutineScope
) {
  /**
   * Renders the recommendation screen with three callbacks (dismiss, show the result, open one
   * item), and each one first hides the sheet by clearing the shared flag.
   */
  @Composable
  operator fun invoke(columnScope: ColumnScope) {
    // The "my_outfits" route must already be on the back stack, or getBackStackEntry throws
    // instead of returning an entry.
    val parentEntry = navController.getBackStackEntry("my_outfits")
    SceneRecommendationScreen(
      parentEntry,
      { showSceneRecommendationSheet(false) },
      {
        showSceneRecommendationSheet(false)
        // Let the sheet close before navigating to the result
        scope.launch {
          delay(250L)
          // launchSingleTop stops repeated taps from stacking a second result screen on top of the
          // first.
          navController.navigate("scene_recommendation_result") { launchSingleTop = true }
        }
      },
      { id: Int ->
        showSceneRecommendationSheet(false)
        scope.launch {
          // The item's id goes into the route, so id 42 navigates to "clothing_detail/42" after a
          // shorter 150 ms wait.
          delay(150L)
          navController.navigate("clothing_detail/$id") { launchSingleTop = true }
        }
      }
    )
  }
  /**
   * Only ever called with false in this class, so it hides the sheet and never opens it.
   */
  private fun showSceneRecommendationSheet(value: Boolean) {
    showSceneRecommendationSheetDelegate.value = value
  }
}
