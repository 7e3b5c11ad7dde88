/*
 * Draws the home page and coordinates location, consent and preference state around a
 * HomeViewModel. HomeScreen keeps its own MutableState holders: an epoch counter, GPS coordinates
 * and dialog flags. It bumps the epoch on resume and after a permission answer, which makes the
 * remembered preference reads run again. Effects keyed on those preferences call loadHomeData, ask
 * for a one-shot location or the location permission, and pass fresh coordinates to
 * changeLocation. Turning on daily outfits goes through turning on weather first when weather is
 * off, and a consent dialog appears whenever the consent manager reports that consent is still
 * needed. The other composables draw the top bar, weather card, weather-based outfits and wardrobe
 * statistics from HomeUiState.
 */
package com.raldano.management.ui.screens.home

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import com.raldano.management.ClothingApplication
import com.raldano.management.data.api.WeatherCityOption
import com.raldano.management.data.api.WeatherResponse
import com.raldano.management.data.local.AIConsentManagerEntryPoint
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.data.model.SceneRecommendationOutfit
import com.raldano.management.ui.components.AIServiceConsentDialog
import com.raldano.management.util.Config
import com.raldano.management.util.HomeExperiencePrefs
import com.raldano.management.util.HomeLocationPermissionPrefs
import com.raldano.management.util.LocationHelper
import dagger.hilt.android.EntryPointAccessors

/**
 * Thin accessors that read or write the MutableState they are given, so code holding only the
 * state objects can change them.
 */
internal fun setShowWeatherConsent(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setShowDailyRecommendationConsent(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun getPendingEnableDailyAfterWeather(state: MutableState<Boolean>): Boolean = state.value
internal fun setPendingEnableDailyAfterWeather(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun getHomePrefsEpoch(state: MutableState<Int>): Int = state.value
internal fun setHomePrefsEpoch(state: MutableState<Int>, value: Int) { state.value = value }
internal fun getGpsCoords(state: MutableState<String?>): String? = state.value
internal fun setGpsCoords(state: MutableState<String?>, value: String?) { state.value = value }

/**
 * Fine and coarse location are requested together, and every check below treats either one being
 * granted as having permission.
 */
private val LOCATION_PERMISSIONS =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * onNavigateToOutfitDetail defaults to building a route through onNavigate, e.g. id 7 gives
 * "outfit_detail/7".
 */
@Composable
fun HomeScreen(
    onNavigateToClothingDetail: (Int) -> Unit = HomeScreenHomeScreenClosure,
    onNavigate: (String) -> Unit = {},
    onNavigateToOutfitDetail: (Int) -> Unit = { onNavigate("outfit_detail/$it") },
    clothingRefreshTrigger: Int = 0,
    viewModel: HomeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Kept as State rather than unwrapped, so reads of uiState.value below follow each new
    // emission of the flow.
    val uiState = viewModel.uiState.collectAsState()
    // The manager is looked up once through the Hilt entry point on the application, and the same
    // instance is reused on every recomposition. The cast requires the application context to be a
    // ClothingApplication; any other type throws ClassCastException.
    val consentManager = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext as ClothingApplication,
            AIConsentManagerEntryPoint::class.java
        ).aiConsentManager()
    }
    // The epoch has no meaning of its own: each increment invalidates every remember(epoch) block
    // below, so preferences and the denial flag are read from storage again.
    val homePrefsEpoch = remember { mutableStateOf(0) }
    // Starts null and is passed to the location result callbacks; only a non-blank value reaches
    // changeLocation, through the effect further down.
    val gpsCoords = remember { mutableStateOf<String?>(null) }
    val showWeatherConsent = remember { mutableStateOf(false) }
    val showDailyRecommendationConsent = remember { mutableStateOf(false) }
    // Set by tryEnableDailyOutfit when daily outfits are requested while weather is off. It is
    // handed to the weather agree handler and the weather cancel handler.
    val pendingEnableDailyAfterWeather = remember { mutableStateOf(false) }
    // Reading the counter here subscribes this composition to it, so each bump recomposes and
    // re-keys the remembered reads.
    val epoch = homePrefsEpoch.value
    val homeWeatherFeatureOn = remember(epoch) { HomeExperiencePrefs.isHomeWeatherEnabled(context) }
    val dailyOutfitFeatureOn = remember(epoch) { HomeExperiencePrefs.isDailyOutfitRecommendationEnabled(context) }
    val dailyOutfitIncludeRefCatalog = remember(epoch) { HomeExperiencePrefs.isDailyOutfitIncludeReferenceCatalog(context) }
    // 用户拒绝定位且未手动选择城市时，天气无可用地点
    val weatherLocationBlocked = remember(epoch) {
        // Only the stored denial is cached per epoch. hasManualCitySelection is read from uiState
        // on every recomposition, so picking a city clears the block without any epoch bump.
        HomeLocationPermissionPrefs.hasUserDeniedLocationPermission(context)
    } && !uiState.value.hasManualCitySelection

    // The result maps each requested permission to whether it was granted; one grant among fine
    // and coarse counts as success.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants ->
        val granted = grants.values.any { it }
        // Stores the inverse of the grant, so a refusal persists and feeds weatherLocationBlocked,
        // and a later grant clears it.
        HomeLocationPermissionPrefs.setUserDeniedLocationPermission(context, !granted)
        if (granted) {
            LocationHelper.requestOneShotLocation(context, onResult = HomeScreenHomeScreenPermissionLauncherClosure1x1(gpsCoords))
        }
        // Bumped whether or not permission was granted, so the remembered denial flag is re-read
        // right after the answer.
        homePrefsEpoch.value = homePrefsEpoch.value + 1
    }

    // 从设置页返回时重新读取首页开关
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer bumps the epoch on every ON_RESUME. Keying on lifecycleOwner means a new owner
    // gets a new observer.
    DisposableEffect(lifecycleOwner) {
        val obs = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) homePrefsEpoch.value = homePrefsEpoch.value + 1
        }
        lifecycleOwner.lifecycle.addObserver(obs)
        // Built from lifecycleOwner and obs; as the last expression of the effect it serves as its
        // dispose result.
        HomeScreenHomeScreenInvokeInlinedOnDisposeClosure3x1(lifecycleOwner, obs)
    }

    // Reloads when the clothing refresh trigger or either feature switch changes. Weather fetching
    // is skipped while weather consent is still required. gpsCoords is read only at launch, so a
    // location fix that arrives later reaches the view model through the changeLocation effect
    // instead.
    LaunchedEffect(clothingRefreshTrigger, homeWeatherFeatureOn, dailyOutfitFeatureOn) {
        viewModel.loadHomeData(
            gpsCoords.value,
            skipWeatherFetch = consentManager.shouldShowConsent(AIConsentType.HOME_WEATHER_QWEATHER)
        )
    }

    // Does nothing while weather is off. With a permission already granted it asks for one
    // location fix. Otherwise it prompts at most once ever, because the shown-prompt flag is
    // stored before launching.
    LaunchedEffect(homeWeatherFeatureOn) {
        if (!homeWeatherFeatureOn) return@LaunchedEffect
        val hasPermission = LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (hasPermission) {
            LocationHelper.requestOneShotLocation(context, onResult = HomeScreenHomeScreenClosure4x1(gpsCoords))
        } else if (!HomeLocationPermissionPrefs.hasShownLocationPermissionPrompt(context)) {
            // Saving the flag first means that a refusal, or a dialog closed without an answer,
            // never leads to a second automatic prompt.
            HomeLocationPermissionPrefs.setShownLocationPermissionPrompt(context, true)
            permissionLauncher.launch(LOCATION_PERMISSIONS)
        }
    }

    // Keyed on the coordinate value itself. Null or blank strings are ignored, so changeLocation
    // only receives a non-blank location.
    LaunchedEffect(gpsCoords.value) {
        gpsCoords.value?.takeIf { it.isNotBlank() }?.let { viewModel.changeLocation(it) }
    }

    // Both agree handlers are rebuilt on every recomposition with the current
    // weatherLocationBlocked value and the shared state holders. The dialogs and the direct paths
    // below therefore use the same, up-to-date handler.
    val onWeatherConsentAgreed = HomeScreenHomeScreenClosure7x3(
        context, viewModel, consentManager, weatherLocationBlocked, showWeatherConsent,
        homePrefsEpoch, gpsCoords, pendingEnableDailyAfterWeather, showDailyRecommendationConsent
    )
    val onDailyConsentAgreed = HomeScreenHomeScreenClosure7x6(
        context, viewModel, showDailyRecommendationConsent, homePrefsEpoch, gpsCoords
    )
    // Opens the weather consent dialog when consent is still required; otherwise it runs the agree
    // handler at once, exactly as if the user had just agreed.
    val tryEnableHomeWeather: () -> Unit = {
        if (consentManager.shouldShowConsent(AIConsentType.HOME_WEATHER_QWEATHER)) {
            setShowWeatherConsent(showWeatherConsent, true)
        } else {
            onWeatherConsentAgreed()
        }
    }
    // Cases are checked in order. With weather off, the weather flow starts first. With weather on
    // but daily consent required, the daily dialog opens. Otherwise the daily agree handler runs
    // directly.
    val tryEnableDailyOutfit: () -> Unit = {
        when {
            // 每日推荐依赖天气：先开天气，同意后再继续
            !homeWeatherFeatureOn -> {
                // Set before tryEnableHomeWeather, so the flag is already in place whether a
                // dialog opens or the agree handler runs immediately.
                setPendingEnableDailyAfterWeather(pendingEnableDailyAfterWeather, true)
                tryEnableHomeWeather()
            }
            consentManager.shouldShowConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION) ->
                setShowDailyRecommendationConsent(showDailyRecommendationConsent, true)
            else -> onDailyConsentAgreed()
        }
    }

    // All page content comes from one closure that receives the feature flags, both enable
    // actions, the uiState holder, the view model and the shared states.
    Scaffold(
        content = HomeScreenHomeScreenClosure7x1x1(
            homeWeatherFeatureOn, dailyOutfitFeatureOn, tryEnableHomeWeather, tryEnableDailyOutfit,
            weatherLocationBlocked, dailyOutfitIncludeRefCatalog, onNavigateToClothingDetail, uiState,
            viewModel, context, homePrefsEpoch, gpsCoords, onNavigateToOutfitDetail
        )
    )

    // The consent dialogs are drawn after the Scaffold and depend only on their flags. Agree
    // reuses the same handlers as the direct paths. Cancel for weather also receives the pending
    // daily flag.
    if (showWeatherConsent.value) {
        AIServiceConsentDialog(
            consentType = AIConsentType.HOME_WEATHER_QWEATHER,
            consentManager = consentManager,
            onDismiss = HomeScreenHomeScreenClosure7x2x1(showWeatherConsent),
            onAgree = onWeatherConsentAgreed,
            onCancel = HomeScreenHomeScreenClosure7x4x1(showWeatherConsent, pendingEnableDailyAfterWeather)
        )
    }
    // The daily dialog's handlers receive only its own visibility flag; onAgree reuses
    // onDailyConsentAgreed.
    if (showDailyRecommendationConsent.value) {
        AIServiceConsentDialog(
            consentType = AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION,
            consentManager = consentManager,
            onDismiss = HomeScreenHomeScreenClosure7x5x1(showDailyRecommendationConsent),
            onAgree = onDailyConsentAgreed,
            onCancel = HomeScreenHomeScreenClosure7x7x1(showDailyRecommendationConsent)
        )
    }
}

/**
 * Each enable link is shown only when its flag is true; with both flags false, only the title
 * remains.
 */
@Composable
fun HomeTopBar(
    showEnableWeather: Boolean,
    showEnableDailyOutfit: Boolean,
    onEnableWeather: () -> Unit = HomeScreenHomeTopBarClosure,
    onEnableDailyOutfit: () -> Unit = HomeScreenHomeTopBarClosure2
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("首页", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        if (showEnableWeather) {
            TextButton(onClick = onEnableWeather) { Text("开启天气") }
        }
        if (showEnableDailyOutfit) {
            TextButton(onClick = onEnableDailyOutfit) { Text("开启每日穿搭推荐") }
        }
    }
}

/**
 * selectedDateIndex 0, 1 and 2 match the today, tomorrow and day-after chips built below.
 */
@Composable
fun HomeWeatherCard(
    isLoading: Boolean,
    weather: WeatherResponse?,
    nickname: String?,
    selectedDateIndex: Int,
    loadingWeatherForDate: Boolean,
    selectedCity: String?,
    cityOptions: List<WeatherCityOption>,
    locationBlocked: Boolean,
    onSelectDate: (Int) -> Unit = HomeScreenHomeWeatherCardClosure,
    onOpenCityDialog: () -> Unit = HomeScreenHomeWeatherCardClosure2,
    onSelectCity: (WeatherCityOption) -> Unit = HomeScreenHomeWeatherCardClosure3
) {
    // The open flag lives in the card, not in uiState, so the city chooser's visibility is not
    // saved with the screen state.
    val cityDialogOpen = remember { mutableStateOf(false) }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Falls back to a plain greeting when the nickname is null or blank.
            Text(
                if (nickname.isNullOrBlank()) "你好" else "你好，$nickname",
                style = MaterialTheme.typography.titleMedium
            )
            // Shows the selected city, or a prompt when none is set. This label and the location
            // hint both open the chooser through closures that receive onOpenCityDialog and
            // cityDialogOpen.
            Text(
                selectedCity ?: "选择城市",
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable(onClick = HomeScreenHomeWeatherCardClosure4x1x1x1x1x1(onOpenCityDialog, cityDialogOpen))
            )
            // Branch order matters. A blocked location hides weather even when weather data
            // exists, and existing data takes priority over the loading spinner.
            if (locationBlocked) {
                Text(
                    "未获得定位权限，点击选择城市",
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.clickable(onClick = HomeScreenHomeWeatherCardClosure4x1x1x2x1x1x1x1(onOpenCityDialog, cityDialogOpen))
                )
            } else if (weather != null) {
                // A missing condition becomes empty and a missing temperature shows "--". E.g. a
                // null condition with temperature 21 gives " 21℃".
                Text("${weather.condition ?: ""} ${weather.temperature ?: "--"}℃", style = MaterialTheme.typography.headlineSmall)
                // The range is shown only when both ends are present; a single bound shows
                // nothing.
                if (weather.tempMin != null && weather.tempMax != null) {
                    Text("${weather.tempMin}～${weather.tempMax}℃")
                }
                weather.feelsLike?.let { Text("体感 ${it}℃") }
                // Null or blank advice is dropped.
                weather.advice?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            } else if (isLoading || loadingWeatherForDate) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                Text("暂无天气数据", style = MaterialTheme.typography.bodySmall)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip compares its index with selectedDateIndex. Its click closure also
                // receives loadingWeatherForDate along with onSelectDate and the index.
                listOf("今天", "明天", "后天").forEachIndexed { index, label ->
                    FilterChip(
                        selected = index == selectedDateIndex,
                        onClick = HomeScreenHomeWeatherCardClosure4x1x1x3x1x1(loadingWeatherForDate, onSelectDate, index),
                        label = HomeScreenHomeWeatherCardClosure4x1x1x3x2(label, index == selectedDateIndex)
                    )
                }
            }
        }
    }
    // Appears whenever the local flag is set. Its dismiss and confirm closures receive only that
    // flag.
    if (cityDialogOpen.value) {
        AlertDialog(
            onDismissRequest = HomeScreenHomeWeatherCardClosure4x1x1x4x1(cityDialogOpen),
            confirmButton = HomeScreenHomeWeatherCardClosure4x1x1x5(cityDialogOpen),
            title = { Text("选择城市") },
            text = {
                LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                    // Height is capped at 360dp, so a long list scrolls. Each row calls
                    // onSelectCity first and then closes the dialog in the same click. An empty
                    // cityOptions list leaves the body empty.
                    items(cityOptions) { city ->
                        Text(
                            city.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    onSelectCity(city)
                                    cityDialogOpen.value = false
                                }
                                .padding(vertical = 12.dp)
                        )
                    }
                }
            }
        )
    }
}

/**
 * Same label as the top bar's daily outfit link, with the click passed straight through.
 */
@Composable
fun HomeEnableDailyOutfitLink(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text("开启每日穿搭推荐") }
}

@Composable
fun HomeWeatherOutfitsSection(
    uiState: HomeUiState,
    includeReferenceCatalog: Boolean,
    onIncludeReferenceCatalogChange: (Boolean) -> Unit,
    onNavigateToClothingDetail: (Int) -> Unit,
    onSaveOutfit: (SceneRecommendationOutfit, Int) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The title prefix falls back to today when no target label is set.
        Text("${uiState.weatherOutfitsTargetLabel ?: "今天"}穿搭推荐", style = MaterialTheme.typography.titleMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("结合参考搭配", modifier = Modifier.weight(1f))
            Switch(checked = includeReferenceCatalog, onCheckedChange = onIncludeReferenceCatalogChange)
        }
        // The spinner, the error text and the outfit cards are not exclusive, so they can all show
        // at once.
        if (uiState.loadingWeatherBasedOutfits) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
        // HomeViewModel.NO_OUTFIT_MATCH_PLACEHOLDER is replaced with a user-facing no-match
        // message; any other error text is shown as it is.
        uiState.weatherBasedOutfitsError?.let {
            Text(
                if (it == HomeViewModel.NO_OUTFIT_MATCH_PLACEHOLDER) "衣柜中暂无适合当前天气的搭配" else it,
                style = MaterialTheme.typography.bodySmall
            )
        }
        uiState.weatherBasedOutfits.forEachIndexed { index, outfit ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(outfit.name ?: "天气推荐搭配", fontWeight = FontWeight.SemiBold)
                    outfit.reason?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The card name falls back from category to clothing type to an empty
                        // string; the brand, or empty, is used as the secondary line.
                        items(outfit.safeItems) { item ->
                            AnalyticsClothingCard(
                                name = item.category ?: item.clothingType ?: "",
                                imagePath = item.images,
                                timeText = item.brand ?: "",
                                onClick = { onNavigateToClothingDetail(item.id) }
                            )
                        }
                    }
                    // Every save button is disabled while any outfit is saving. Only the card
                    // whose index equals savingWeatherOutfitIndex shows the saving label. The
                    // index is the position in weatherBasedOutfits and is passed to onSaveOutfit.
                    Button(
                        onClick = { onSaveOutfit(outfit, index) },
                        enabled = uiState.savingWeatherOutfitIndex == null
                    ) {
                        Text(if (uiState.savingWeatherOutfitIndex == index) "保存中..." else "保存搭配")
                    }
                }
            }
        }
    }
}

@Composable
fun HomeWardrobeSection(
    uiState: HomeUiState,
    onSelectWardrobe: (Int) -> Unit = HomeScreenHomeWardrobeSectionClosure,
    onNavigateToClothingDetail: (Int) -> Unit
) {
    // The context is captured here and handed to the two row closures below.
    val prefCtx = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("衣橱统计", style = MaterialTheme.typography.titleMedium)
        // With no wardrobes the section ends after the empty label, skipping the chips and all
        // statistics.
        if (uiState.wardrobes.isEmpty()) {
            Text("暂无衣橱", style = MaterialTheme.typography.bodySmall)
            return@Column
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(uiState.wardrobes) { wardrobe ->
                FilterChip(
                    selected = wardrobe.id == uiState.selectedWardrobeId,
                    onClick = { onSelectWardrobe(wardrobe.id) },
                    label = { Text(wardrobe.name) }
                )
            }
        }
        // Without analytics the section stops after the wardrobe chips.
        val analytics = uiState.wardrobeAnalytics ?: return@Column
        // A null wear count is shown as 0.
        Text("共 ${analytics.totalClothing} 件，累计穿着 ${analytics.statistics.totalWearCount ?: 0} 次")
        // The type distribution map becomes key-count pairs, sorted with the given comparator and
        // joined with two spaces. E.g. pairs ("A", 5) then ("B", 3) print as "A 5  B 3". A null or
        // empty map prints nothing.
        analytics.statistics.typeDistribution?.toList()
            ?.sortedWith(HomeScreenHomeWardrobeSectionInvokeLambdaLambdaInlinedSortedByDescendingClosure2x3x13x12x1<Any>())
            ?.takeIf { it.isNotEmpty() }
            ?.let { counts -> Text(counts.joinToString("  ") { "${it.first} ${it.second}" }, style = MaterialTheme.typography.bodySmall) }
        // Both clothing rows are built by closures from the same analytics, context and navigation
        // callback.
        Text("最常穿", fontWeight = FontWeight.SemiBold)
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = HomeScreenHomeWardrobeSectionClosure2x4x1(analytics, prefCtx, onNavigateToClothingDetail)
        )
        Text("最久未穿", fontWeight = FontWeight.SemiBold)
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = HomeScreenHomeWardrobeSectionClosure2x5x1(analytics, prefCtx, onNavigateToClothingDetail)
        )
    }
}

/**
 * Fixed 96dp card with an 84dp image. The URL comes from Config.getImageUrl applied to the raw
 * path, which may be null.
 */
@Composable
fun AnalyticsClothingCard(name: String, imagePath: String?, timeText: String, onClick: () -> Unit) {
    Card(modifier = Modifier.width(96.dp).clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(6.dp)) {
            AsyncImage(
                model = Config.getImageUrl(imagePath),
                contentDescription = name,
                modifier = Modifier.size(84.dp)
            )
            // The name is clipped to one line so every card keeps the same height.
            Text(name, style = MaterialTheme.typography.bodySmall, maxLines = 1)
            Text(timeText, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
