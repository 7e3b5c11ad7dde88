/*
 * Backs the home screen with one HomeUiState stream that every method updates by copying the
 * latest value and writing it back. loadHomeData gathers the user name, weather, wardrobes and the
 * first wardrobe's analytics. The city, location and day methods re-fetch weather through a
 * one-entry in-memory cache keyed by trimmed location and day index. Each weather path can then
 * trigger the outfit recommendation refresh. That refresh is gated by two preferences and a
 * consent check, serialized by a mutex, and persisted across launches in HomeWeatherOutfitsCache.
 */
package com.raldano.management.ui.screens.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.ClothingApplication
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.api.WeatherCityOption
import com.raldano.management.data.api.WeatherResponse
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentManagerEntryPoint
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.data.model.CompleteOutfitRequest
import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.SceneRecommendationOutfit
import com.raldano.management.util.HomeExperiencePrefs
import com.google.gson.Gson
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val apiService: ApiService,
    @ApplicationContext private val appContext: Context
) : ViewModel() {
    
    /**
     * Internal so the save-outfit block can write to it; every update is a copy of the current
     * value, so fields not named in a copy keep their previous contents.
     */
    internal val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * Equality is structural, so a cached entry matches only when both the trimmed location and
     * the day index are equal.
     */
    private data class WeatherCacheKey(
        val location: String,
        val dateIndex: Int
    )

    /**
     * A single-entry memory cache: fetching another location or day replaces it, and changeCity
     * clears both fields before fetching.
     */
    private var cachedWeatherKey: WeatherCacheKey? = null
    private var cachedWeather: WeatherResponse? = null
    private val gson = Gson()

    /**
     * Serializes outfit refreshes so two launches cannot interleave reading the persisted cache,
     * calling the API and writing outfit fields into the state.
     */
    private val weatherOutfitsMutex = Mutex()

    /**
     * Looked up through the Hilt entry point on every call; the cast throws ClassCastException if
     * the application object is not a ClothingApplication.
     */
    private fun aiConsentManager(): AIConsentManager {
        val entry = EntryPointAccessors.fromApplication(
            appContext.applicationContext as ClothingApplication,
            AIConsentManagerEntryPoint::class.java
        )
        return entry.aiConsentManager()
    }

    /**
     * Null and whitespace-only locations both become the empty string, so " 101 " and "101" share
     * one key, as do null and "".
     */
    private fun buildWeatherKey(location: String?, dateIndex: Int): WeatherCacheKey {
        val normalizedLocation = location?.trim().orEmpty()
        return WeatherCacheKey(location = normalizedLocation, dateIndex = dateIndex)
    }

    private fun tryGetCachedWeather(location: String?, dateIndex: Int): WeatherResponse? {
        val targetKey = buildWeatherKey(location, dateIndex)
        return if (cachedWeatherKey == targetKey) cachedWeather else null
    }

    /** 天气请求使用的地点：手动选择的城市优先，其次为传入的地点，再次为当前所选城市 */
    private fun resolveEffectiveLocationParam(location: String?): String? {
        val state = _uiState.value
        val locPassed = location?.trim()?.takeIf { it.isNotEmpty() }
        // Once a city was picked manually, the passed location is ignored entirely; the location
        // id wins over the display name, and the result is null when both are blank.
        if (state.hasManualCitySelection) {
            if (state.selectedCityLocationId?.trim()?.isNotEmpty() == true) {
                return state.selectedCityLocationId!!.trim()
            }
            return state.selectedCity?.trim()?.takeIf { it.isNotEmpty() }
        }
        if (locPassed != null) return locPassed
        state.selectedCityLocationId?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return state.selectedCity?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Empty string when nothing resolves; this is the location key stored with the persisted
     * outfits.
     */
    private fun effectiveLocationKey(location: String?): String =
        resolveEffectiveLocationParam(location).orEmpty().trim()

    private fun updateWeatherCache(location: String?, dateIndex: Int, weather: WeatherResponse?) {
        // Null results are never stored, so a failed fetch is retried on the next request instead
        // of being served from cache.
        if (weather == null) return
        cachedWeatherKey = buildWeatherKey(location, dateIndex)
        cachedWeather = weather
    }
    
    fun loadHomeData(location: String? = null, skipWeatherFetch: Boolean = false) {
        // Returns at once while a load is still marked as running in the state.
        if (_uiState.value.isLoading) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                // Prefers a non-blank nickname, then a non-blank username; a failed call or
                // exception yields null rather than an error state.
                val userName = try {
                    val userResponse = apiService.getCurrentUser()
                    if (userResponse.isSuccessful) {
                        userResponse.body()?.let { user ->
                            user.nickname?.takeIf { it.isNotBlank() }
                                ?: user.username?.takeIf { it.isNotBlank() }
                        }
                    } else null
                } catch (e: Exception) {
                    null
                }
                // Snapshotted before the network calls so the city choice below compares against
                // the pre-load values.
                val selectedCity = _uiState.value.selectedCity
                val selectedDateIndex = _uiState.value.selectedDateIndex
                val effectiveLoc = resolveEffectiveLocationParam(location)
                // With skipWeatherFetch or the preference off, weather is null and the state's
                // weather field is overwritten with null.
                val weatherEnabled =
                    !skipWeatherFetch && HomeExperiencePrefs.isHomeWeatherEnabled(appContext)
                val weather = when {
                    !weatherEnabled -> null
                    else -> {
                        // Cache hit first; otherwise a fetch whose exceptions become null, with
                        // non-null results stored through updateWeatherCache.
                        tryGetCachedWeather(effectiveLoc, selectedDateIndex)
                            ?: try {
                                val weatherResponse = apiService.getCurrentWeather(effectiveLoc, selectedDateIndex)
                                if (weatherResponse.isSuccessful) weatherResponse.body() else null
                            } catch (e: Exception) {
                                null
                            }.also { fetched ->
                                updateWeatherCache(effectiveLoc, selectedDateIndex, fetched)
                            }
                    }
                }
                val wardrobesResponse = try {
                    apiService.getWardrobes()
                } catch (_: Exception) {
                    null
                }
                // Failure or exception gives an empty list; the first wardrobe then becomes the
                // selection, replacing any earlier selectWardrobe choice.
                val wardrobesList = wardrobesResponse?.takeIf { it.isSuccessful }?.body() ?: emptyList()
                val firstWardrobe = wardrobesList.firstOrNull()
                val selectedWardrobeId = firstWardrobe?.id
                // Analytics are fetched only for that first wardrobe, and stay null when there is
                // none.
                val wardrobeAnalytics = if (selectedWardrobeId != null) {
                    try {
                        val response = apiService.getWardrobeAnalytics(selectedWardrobeId)
                        if (response.isSuccessful) response.body() else null
                    } catch (_: Exception) {
                        null
                    }
                } else null
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    weather = weather,
                    wardrobeAnalytics = wardrobeAnalytics,
                    wardrobes = wardrobesList,
                    selectedWardrobeId = selectedWardrobeId,
                    nickname = userName,
                    selectedCity = when {
                        // Manual choice keeps the old name; an explicit location prefers the name
                        // the weather reports, e.g. passing "116.4,39.9" with weather.city
                        // "Beijing" sets "Beijing"; otherwise the old name stays and weather.city
                        // only fills a null.
                        _uiState.value.hasManualCitySelection -> selectedCity ?: weather?.city
                        location.isNullOrBlank() == false -> weather?.city ?: selectedCity
                        else -> selectedCity ?: weather?.city
                    }
                )
                // Passes the caller's raw location, which maybeRefreshWeatherBasedOutfits resolves
                // again through the same rules.
                if (weatherEnabled) {
                    maybeRefreshWeatherBasedOutfits(location)
                }
            } catch (e: Exception) {
                // Each remote call above catches its own exceptions, so this handler only sees
                // failures outside them; the Chinese text is the fallback message.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "加载首页数据失败"
                )
            }
        }
    }

    /**
     * Both early exits only clear the per-day loading flag, leaving weather and selectedDateIndex
     * as they were.
     */
    fun loadWeatherForDay(location: String? = null, dateIndex: Int) {
        viewModelScope.launch {
            if (!HomeExperiencePrefs.isHomeWeatherEnabled(appContext)) {
                _uiState.value = _uiState.value.copy(loadingWeatherForDate = false)
                return@launch
            }
            if (aiConsentManager().shouldShowConsent(AIConsentType.HOME_WEATHER_QWEATHER)) {
                _uiState.value = _uiState.value.copy(loadingWeatherForDate = false)
                return@launch
            }
            _uiState.value = _uiState.value.copy(loadingWeatherForDate = true)
            try {
                val effectiveLoc = resolveEffectiveLocationParam(location)
                // Unlike loadHomeData, a fetch exception is not turned into null here but reaches
                // the catch below, which leaves weather and the day index unchanged.
                val weather = tryGetCachedWeather(effectiveLoc, dateIndex)
                    ?: apiService.getCurrentWeather(effectiveLoc, dateIndex).let { response ->
                        if (response.isSuccessful) response.body() else null
                    }.also { fetched ->
                        updateWeatherCache(effectiveLoc, dateIndex, fetched)
                    }
                // The day index is committed even when the response was unsuccessful and weather
                // is null.
                _uiState.value = _uiState.value.copy(
                    weather = weather,
                    selectedDateIndex = dateIndex,
                    loadingWeatherForDate = false
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(loadingWeatherForDate = false)
            }
        }
    }
    
    /**
     * Sets the manual flag, after which resolveEffectiveLocationParam ignores passed locations and
     * changeLocation does nothing.
     */
    fun changeCity(city: WeatherCityOption) {
        viewModelScope.launch {
            val dateIndex = _uiState.value.selectedDateIndex
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                selectedCity = city.name,
                selectedCityLocationId = city.locationId,
                hasManualCitySelection = true
            )
            // Cleared so no weather cached for the previous city can be served for the new one.
            cachedWeatherKey = null
            cachedWeather = null
            if (!HomeExperiencePrefs.isHomeWeatherEnabled(appContext)) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                // With weather off, this call clears the outfit recommendations, since its
                // weather-preference check fails.
                maybeRefreshWeatherBasedOutfits(null)
                return@launch
            }
            // With consent pending, the new city name stays in the state but the previous weather
            // is kept.
            if (aiConsentManager().shouldShowConsent(AIConsentType.HOME_WEATHER_QWEATHER)) {
                _uiState.value = _uiState.value.copy(isLoading = false)
                return@launch
            }
            try {
                // Queries by location id; the cache entry written below uses the same id, trimmed
                // by buildWeatherKey.
                val weather = tryGetCachedWeather(city.locationId, dateIndex)
                    ?: apiService.getCurrentWeather(city.locationId, dateIndex).let { response ->
                        if (response.isSuccessful) response.body() else null
                    }.also { fetched ->
                        updateWeatherCache(city.locationId, dateIndex, fetched)
                    }
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    weather = weather,
                    selectedCity = city.name
                )
                // Null lets the refresh resolve the manual city's location id through
                // resolveEffectiveLocationParam.
                maybeRefreshWeatherBasedOutfits(null)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
        }
    }
    
    /**
     * Does nothing, not even a loading flag, after a manual city pick, with weather off or with
     * consent pending.
     */
    fun changeLocation(location: String?) {
        viewModelScope.launch {
            if (_uiState.value.hasManualCitySelection) return@launch
            if (!HomeExperiencePrefs.isHomeWeatherEnabled(appContext)) return@launch
            if (aiConsentManager().shouldShowConsent(AIConsentType.HOME_WEATHER_QWEATHER)) return@launch
            val selectedCity = _uiState.value.selectedCity
            val dateIndex = _uiState.value.selectedDateIndex
            _uiState.value = _uiState.value.copy(isLoading = true)
            try {
                val effectiveLoc = resolveEffectiveLocationParam(location)
                val weather = tryGetCachedWeather(effectiveLoc, dateIndex)
                    ?: apiService.getCurrentWeather(effectiveLoc, dateIndex).let { weatherResponse ->
                        if (weatherResponse.isSuccessful) weatherResponse.body() else null
                    }.also { fetched ->
                        updateWeatherCache(effectiveLoc, dateIndex, fetched)
                    }
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    weather = weather,
                    selectedCity = when {
                        // This branch can only be taken if a manual city was chosen while the
                        // fetch above was suspended.
                        _uiState.value.hasManualCitySelection -> selectedCity ?: weather?.city
                        location.isNullOrBlank() == false -> weather?.city ?: selectedCity
                        else -> selectedCity ?: weather?.city
                    }
                )
                maybeRefreshWeatherBasedOutfits(location)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
        }
    }

    fun loadCityOptionsIfNeeded() {
        // Only a non-empty list blocks reloading, so a failed or all-blank load is retried on the
        // next call.
        if (_uiState.value.cityOptions.isNotEmpty()) return
        viewModelScope.launch {
            try {
                val json = appContext.assets.open("city_location_dict.adm2.zh.json")
                    .bufferedReader(Charsets.UTF_8)
                    .use { reader -> reader.readText() }
                // The type obtained from this object is passed to Gson so the asset parses as a
                // map from city name to location id.
                val type = HomeViewModelLoadCityOptionsIfNeededMapTypeClosure1x1().type
                // A null parse result is treated as an empty map.
                val map: Map<String, String> = gson.fromJson(json, type) ?: emptyMap()
                // Keys and values are trimmed and entries with a blank name or id are dropped.
                val options = map.entries
                    .map { WeatherCityOption(name = it.key.trim(), locationId = it.value.trim()) }
                    .filter { it.name.isNotBlank() && it.locationId.isNotBlank() }
                _uiState.value = _uiState.value.copy(cityOptions = options)
            } catch (_: Exception) {
                // ignore: city dict load failure
            }
        }
    }
    
    /**
     * An unsuccessful response still marks the wardrobe as selected with null analytics; an
     * exception changes nothing.
     */
    fun selectWardrobe(wardrobeId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.getWardrobeAnalytics(wardrobeId)
                val analytics = if (response.isSuccessful) response.body() else null
                _uiState.value = _uiState.value.copy(
                    wardrobeAnalytics = analytics,
                    selectedWardrobeId = wardrobeId
                )
            } catch (_: Exception) {
                // keep current state
            }
        }
    }

    /** 按给定地点刷新天气穿搭推荐 */
    fun refreshWeatherBasedOutfits(location: String?) {
        // Public entry point to the gated refresh below.
        maybeRefreshWeatherBasedOutfits(location)
    }

    private fun maybeRefreshWeatherBasedOutfits(location: String?) {
        // With daily recommendations off, outfit fields are cleared; the clear runs under the
        // mutex, so it lands after any refresh already in flight.
        if (!HomeExperiencePrefs.isDailyOutfitRecommendationEnabled(appContext)) {
            viewModelScope.launch {
                weatherOutfitsMutex.withLock {
                    _uiState.value = _uiState.value.copy(
                        weatherBasedOutfits = emptyList(),
                        loadingWeatherBasedOutfits = false,
                        weatherBasedOutfitsError = null,
                        weatherOutfitsTargetLabel = null,
                        weatherOutfitsDescriptionUsed = null
                    )
                }
            }
            return
        }
        // Weather disabled clears the outfit fields the same way, since recommendations are built
        // from weather.
        if (!HomeExperiencePrefs.isHomeWeatherEnabled(appContext)) {
            viewModelScope.launch {
                weatherOutfitsMutex.withLock {
                    _uiState.value = _uiState.value.copy(
                        weatherBasedOutfits = emptyList(),
                        loadingWeatherBasedOutfits = false,
                        weatherBasedOutfitsError = null,
                        weatherOutfitsTargetLabel = null,
                        weatherOutfitsDescriptionUsed = null
                    )
                }
            }
            return
        }
        // Consent pending returns without touching the state, so earlier outfits stay visible.
        if (aiConsentManager().shouldShowConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION)) {
            return
        }
        viewModelScope.launch {
            weatherOutfitsMutex.withLock {
                // The date uses the default time zone; from 16:00 the target is tomorrow, so 15:59
                // gives index 0 and 16:00 gives 1, regardless of selectedDateIndex.
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val key = effectiveLocationKey(location)
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                val dateIndex = if (hour >= 16) 1 else 0

                val cached = HomeWeatherOutfitsCache.read(appContext)
                val includeReferenceCatalog =
                    HomeExperiencePrefs.isDailyOutfitIncludeReferenceCatalog(appContext)
                // The persisted outfits are reused only when the calendar date, target day,
                // effective location key and reference-catalog setting all match; a change in any
                // one forces a new weather fetch and a new completeOutfit request.
                if (cached != null &&
                    cached.calendarDate == today &&
                    cached.weatherDateIndex == dateIndex &&
                    cached.locationKey == key &&
                    cached.includeReferenceCatalog == includeReferenceCatalog
                ) {
                    // Labels map index 0 to today and 1 to tomorrow.
                    val timeLabel =
                        if (cached.weatherDateIndex == 0) "今天" else "明天"
                    _uiState.value = _uiState.value.copy(
                        weatherBasedOutfits = cached.outfits,
                        loadingWeatherBasedOutfits = false,
                        weatherBasedOutfitsError = if (cached.outfits.isEmpty()) {
                            // An empty cached list surfaces the marker constant as the error, so
                            // no-match is told apart from real failure messages.
                            HomeViewModel.NO_OUTFIT_MATCH_PLACEHOLDER
                        } else {
                            null
                        },
                        weatherOutfitsTargetLabel = timeLabel,
                        weatherOutfitsDescriptionUsed = cached.descriptionUsed
                    )
                    return@withLock
                }

                // Previous outfits stay in the state while the new request runs.
                _uiState.value = _uiState.value.copy(
                    loadingWeatherBasedOutfits = true,
                    weatherBasedOutfitsError = null
                )
                try {
                    // Fetched fresh, bypassing the in-memory weather cache; a blank key sends a
                    // null location.
                    val weatherResponse = apiService.getCurrentWeather(
                        location = if (key.isBlank()) null else key,
                        dateIndex = dateIndex
                    )
                    val weather = if (weatherResponse.isSuccessful) weatherResponse.body() else null
                    if (weather == null) {
                        _uiState.value = _uiState.value.copy(
                            loadingWeatherBasedOutfits = false,
                            weatherBasedOutfitsError = "无法获取天气，暂不能生成穿搭推荐",
                            weatherBasedOutfits = emptyList(),
                            weatherOutfitsDescriptionUsed = null
                        )
                        return@withLock
                    }
                    // The displayed city name takes precedence over the one the weather service
                    // returned.
                    val cityName = _uiState.value.selectedCity ?: weather.city
                    val desc = buildWeatherOutfitDescription(weather, cityName, dateIndex)
                    // No clothing is preselected and the occasion list is fixed; the description
                    // carries all the weather context.
                    val req = CompleteOutfitRequest(
                        selectedClothingIds = emptyList(),
                        occasions = listOf("日常"),
                        description = desc,
                        language = "zh",
                        includeReferenceCatalog = includeReferenceCatalog
                    )
                    val outfitsResponse = apiService.completeOutfit(req)
                    if (!outfitsResponse.isSuccessful) {
                        // Falls back to the Chinese text when the HTTP status message is blank;
                        // nothing is persisted on failure.
                        _uiState.value = _uiState.value.copy(
                            loadingWeatherBasedOutfits = false,
                            weatherBasedOutfitsError = outfitsResponse.message().ifBlank { "搭配推荐请求失败" },
                            weatherBasedOutfits = emptyList(),
                            weatherOutfitsDescriptionUsed = null
                        )
                        return@withLock
                    }
                    // Keeps at most five outfits, matching the limit asked for in the description;
                    // a missing body gives an empty list.
                    val list = outfitsResponse.body()?.outfits
                        ?.take(5)
                        ?: emptyList()
                    // An empty list is persisted too, so a refresh later the same day shows the
                    // no-match marker without sending the request again.
                    HomeWeatherOutfitsCache.write(
                        appContext,
                        HomeWeatherOutfitsCachePayload(
                            calendarDate = today,
                            locationKey = key,
                            weatherDateIndex = dateIndex,
                            descriptionUsed = desc,
                            outfits = list,
                            includeReferenceCatalog = includeReferenceCatalog
                        )
                    )
                    val timeLabel = if (dateIndex == 0) "今天" else "明天"
                    _uiState.value = _uiState.value.copy(
                        weatherBasedOutfits = list,
                        loadingWeatherBasedOutfits = false,
                        weatherBasedOutfitsError = if (list.isEmpty()) {
                            HomeViewModel.NO_OUTFIT_MATCH_PLACEHOLDER
                        } else {
                            null
                        },
                        weatherOutfitsTargetLabel = timeLabel,
                        weatherOutfitsDescriptionUsed = desc
                    )
                } catch (e: Exception) {
                    // Unlike the other failure paths, previous outfits and the description are
                    // left in place; only the loading flag and error change.
                    _uiState.value = _uiState.value.copy(
                        loadingWeatherBasedOutfits = false,
                        weatherBasedOutfitsError = e.message ?: "加载推荐失败"
                    )
                }
            }
        }
    }

    /**
     * Builds the Chinese prompt for the outfit request from weather data, e.g. tempMin 12 and
     * tempMax 20 give a range "12～20℃".
     */
    private fun buildWeatherOutfitDescription(
        weather: WeatherResponse,
        cityDisplay: String?,
        dateIndex: Int
    ): String {
        val dayWord = if (dateIndex == 0) "今天" else "明天"
        // Chain: the display name, then weather.city, then a generic word for the local area.
        val city = cityDisplay?.takeIf { it.isNotBlank() } ?: (weather.city ?: "当地")
        val tempPart = when {
            // When either bound is missing or both are equal, the single current temperature is
            // used instead of a range.
            weather.tempMin != null && weather.tempMax != null && weather.tempMin != weather.tempMax ->
                "气温 ${weather.tempMin}～${weather.tempMax}℃"
            else -> "气温 ${weather.temperature}℃"
        }
        val cond = weather.condition
        val advice = weather.advice?.takeIf { it.isNotBlank() }
        val sb = StringBuilder()
        sb.append("【天气穿搭】城市：").append(city).append("；参照日期：").append(dayWord).append("。")
        sb.append("天气：").append(cond).append("，").append(tempPart)
        // Feels-like temperature and advice are appended only when present, and advice only when
        // not blank.
        weather.feelsLike?.let { sb.append("，体感${it}℃") }
        sb.append("。")
        advice?.let { sb.append("参考建议：").append(it).append("。") }
        sb.append("请根据以上天气从用户衣柜中推荐适合日常外出的搭配，最多5套；能给出几套就给几套，不要为凑满数量而勉强搭配。每一套请给出简短的 name 标题（与创建搭配 AI 补全一致）及 reason。")
        return sb.toString()
    }

    fun saveWeatherBasedOutfit(
        outfit: SceneRecommendationOutfit,
        index: Int,
        onSuccess: (Outfit) -> Unit,
        onError: (String) -> Unit
    ) {
        // Launched in viewModelScope, so the save work is cancelled with the ViewModel; the block
        // receives the outfit, its index, this ViewModel and both callbacks.
        viewModelScope.launch(
            block = HomeViewModelSaveWeatherBasedOutfitClosure(outfit, onError, this, index, onSuccess)
        )
    }

    /**
     * The marker is stored in weatherBasedOutfitsError, so that field holds either a real message
     * or this value.
     */
    companion object {
        /** 天气穿搭推荐无匹配结果时的占位消息 */
        const val NO_OUTFIT_MATCH_PLACEHOLDER = "__HOME_WEATHER_NO_OUTFIT_MATCH__"
    }
}
