/*
 * Holds the add/edit form for a single clothing item as an immutable state exposed through a
 * StateFlow, which the field setters replace with copies. Calling loadClothing switches to edit
 * mode by recording the id and then replacing the whole state with the server record. saveClothing
 * then either sends an update for that id or, when there is no id, creates the item. Creation
 * uploads the first picked image as multipart, writes the remaining form fields through a
 * follow-up update, and can optionally request matting. The outcome of every path is reported back
 * to the UI through isSaving, errorMessage and saveSuccess.
 */
@file:JvmName("ClothingEditViewModelKt")

package com.raldano.management.ui.screens.clothing

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.ClothingCreate
import com.raldano.management.data.model.CreateFromImageErrorBody
import com.raldano.management.data.model.GoodsMattingPostBody
import com.raldano.management.data.model.Wardrobe
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private const val NO_CLOTHING_MSG_ZH =
    "图片需包含服饰，可以尝试剪裁放大服饰部分。"

/**
 * 单件衣物的新建（从图片识别）与编辑。
 */
@HiltViewModel
class ClothingEditViewModel @Inject constructor(
    private val apiService: ApiService,
    private val gson: Gson,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Only this class writes the mutable flow. The UI observes the read-only view exposed below.
     */
    private val _uiState = MutableStateFlow(ClothingEditUiState())
    val uiState: StateFlow<ClothingEditUiState> = _uiState.asStateFlow()

    /** 编辑中的衣物 id；null 表示新建 */
    private var clothingId: Int? = null

    /**
     * Every setter goes through this helper, which swaps in a new state object built from the
     * current one.
     */
    private fun update(change: ClothingEditUiState.() -> ClothingEditUiState) {
        _uiState.value = _uiState.value.change()
    }

    fun updateImageId(v: String) = update { copy(imageId = v) }
    fun updateBrand(v: String) = update { copy(brand = v) }
    fun updateSize(v: String) = update { copy(size = v) }
    fun updateClothingType(v: String) = update { copy(clothingType = v) }
    fun updateCategory(v: String) = update { copy(category = v) }
    fun updateSuitableGender(v: String) = update { copy(suitableGender = v) }
    fun updatePriceRange(v: String) = update { copy(priceRange = v) }
    fun updateDescription(v: String) = update { copy(description = v) }
    fun updateSuitableCrowd(v: String) = update { copy(suitableCrowd = v) }
    fun updateSeasonSuitability(v: String) = update { copy(seasonSuitability = v) }
    fun updateSuitableOccasions(v: String) = update { copy(suitableOccasions = v) }
    fun updateSuitableScenes(v: String) = update { copy(suitableScenes = v) }
    fun updateDesignLength(v: String) = update { copy(designLength = v) }
    fun updateDesignFit(v: String) = update { copy(designFit = v) }
    fun updateDesignMaterial(v: String) = update { copy(designMaterial = v) }
    fun updateDesignPattern(v: String) = update { copy(designPattern = v) }
    fun updateDesignDetailFeatures(v: String) = update { copy(designDetailFeatures = v) }
    fun updateWardrobeId(id: Int?) = update { copy(wardrobeId = id) }
    fun updateRunGoodsMattingAfterUpload(v: Boolean) = update { copy(runGoodsMattingAfterUpload = v) }

    /**
     * A thrown error and a missing body both give an empty list, so the callback always runs and
     * cannot tell a failure from an empty result.
     */
    fun loadWardrobes(onResult: (List<Wardrobe>) -> Unit) {
        viewModelScope.launch {
            val list = try {
                apiService.getWardrobes().body().orEmpty()
            } catch (_: Exception) {
                emptyList()
            }
            onResult(list)
        }
    }

    fun loadClothing(id: Int) {
        // The id is recorded before the fetch. Even if loading fails, a later save will send an
        // update for this id rather than create a new item.
        clothingId = id
        viewModelScope.launch {
            update { copy(isLoading = true, errorMessage = null) }
            try {
                val response = apiService.getClothing(id)
                val c = response.body()
                if (response.isSuccessful && c != null) {
                    // The state is rebuilt rather than copied. isLoading, wardrobeId,
                    // runGoodsMattingAfterUpload and errorMessage are not passed here, so they
                    // fall back to the state's constructor defaults.
                    _uiState.value = ClothingEditUiState(
                        imageId = c.image_id, createdTime = c.created_time, brand = c.brand, size = c.size,
                        clothingType = c.clothing_type, category = c.category, suitableGender = c.suitable_gender,
                        priceRange = c.price_range, description = c.description, suitableCrowd = c.suitable_crowd,
                        seasonSuitability = c.season_suitability, suitableOccasions = c.suitable_occasions,
                        suitableScenes = c.suitable_scenes, similarBrands = c.similar_brands, mainColor = c.main_color,
                        mainColorChroma = c.main_color_chroma, mainColorLightness = c.main_color_lightness,
                        secondaryColor = c.secondary_color, accentColor = c.accent_color, styleTags = c.style_tags,
                        designLength = c.design_length, designFit = c.design_fit, designMaterial = c.design_material,
                        designPattern = c.design_pattern, designDetailFeatures = c.design_detail_features,
                        featureCollarType = c.feature_collar_type, featureSleeveType = c.feature_sleeve_type,
                        featureSleeveLength = c.feature_sleeve_length, featureCuffType = c.feature_cuff_type,
                        featureUpHemType = c.feature_up_hem_type, featureDownHemType = c.feature_down_hem_type,
                        featurePantsStyle = c.feature_pants_style, featureWaistlineType = c.feature_waistline_type,
                        shoeStyle = c.shoe_style, shoeDetailsStyle = c.shoe_details_style, shoeShaftHeight = c.shoe_shaft_height,
                        shoeHeelHeight = c.shoe_heel_height, shoeToeShape = c.shoe_toe_shape, shoeMaterial = c.shoe_material,
                        outfitRole = c.outfit_role, outfitDifficulty = c.outfit_difficulty, suggestedColors = c.suggested_colors,
                        outfitTaboos = c.outfit_taboos, trendStatus = c.trend_status, outfitKeywords = c.outfit_keywords,
                        outfitInspiration = c.outfit_inspiration, suitableBodyTypes = c.suitable_body_types,
                        suitableHeightCmRange = c.suitable_height_cm_range, suitableWeightKgRange = c.suitable_weight_kg_range,
                        suitableBodyMetricsHint = c.suitable_body_metrics_hint, images = c.images, imagesOriginal = c.images_original,
                    )
                } else {
                    // When the HTTP reason phrase is blank, a generic load-failure text is used
                    // instead.
                    update { copy(isLoading = false, errorMessage = response.message().ifBlank { "加载失败" }) }
                }
            } catch (e: Exception) {
                update { copy(isLoading = false, errorMessage = "加载失败: ${e.message}") }
            }
        }
    }

    /**
     * This maps the form to the create/update payload. wardrobeId, images, imagesOriginal and
     * createdTime are not included, so an update never changes them.
     */
    private fun ClothingEditUiState.toClothingCreate() = ClothingCreate(
        image_id = imageId, brand = brand, size = size, clothing_type = clothingType, category = category,
        suitable_gender = suitableGender, price_range = priceRange, suitable_crowd = suitableCrowd,
        season_suitability = seasonSuitability, suitable_occasions = suitableOccasions, suitable_scenes = suitableScenes,
        similar_brands = similarBrands, suitable_body_types = suitableBodyTypes, suitable_height_cm_range = suitableHeightCmRange,
        suitable_weight_kg_range = suitableWeightKgRange, suitable_body_metrics_hint = suitableBodyMetricsHint,
        main_color = mainColor, main_color_chroma = mainColorChroma, main_color_lightness = mainColorLightness,
        secondary_color = secondaryColor, accent_color = accentColor, style_tags = styleTags, design_length = designLength,
        design_fit = designFit, design_material = designMaterial, design_pattern = designPattern,
        design_detail_features = designDetailFeatures, feature_collar_type = featureCollarType,
        feature_sleeve_type = featureSleeveType, feature_sleeve_length = featureSleeveLength, feature_cuff_type = featureCuffType,
        feature_up_hem_type = featureUpHemType, feature_down_hem_type = featureDownHemType, feature_pants_style = featurePantsStyle,
        feature_waistline_type = featureWaistlineType, shoe_style = shoeStyle, shoe_details_style = shoeDetailsStyle,
        shoe_shaft_height = shoeShaftHeight, shoe_heel_height = shoeHeelHeight, shoe_toe_shape = shoeToeShape,
        shoe_material = shoeMaterial, description = description, outfit_role = outfitRole, outfit_difficulty = outfitDifficulty,
        suggested_colors = suggestedColors, outfit_taboos = outfitTaboos, trend_status = trendStatus,
        outfit_keywords = outfitKeywords, outfit_inspiration = outfitInspiration,
    )

    /** 编辑时更新；新建时用第一张图识别创建，再写入表单其余字段 */
    fun saveClothing(images: List<Uri>) {
        viewModelScope.launch {
            // saveSuccess is cleared first so that a success from an earlier save does not stay
            // visible during this attempt.
            update { copy(isSaving = true, errorMessage = null, saveSuccess = false) }
            // A null result means success. Any string is the message to show, and exceptions from
            // either branch are turned into a message here.
            val error = try {
                val id = clothingId
                if (id != null) {
                    val response = apiService.updateClothing(id, _uiState.value.toClothingCreate())
                    if (response.isSuccessful) null else response.message().ifBlank { "保存失败" }
                } else {
                    // Only the first URI is used. Any other selected images are ignored on
                    // creation.
                    createFromImage(images)
                }
            } catch (e: Exception) {
                "保存失败: ${e.message}"
            }
            // saveSuccess is true exactly when no error message came back.
            update { copy(isSaving = false, errorMessage = error, saveSuccess = error == null) }
        }
    }

    private suspend fun createFromImage(images: List<Uri>): String? {
        // An empty list returns a prompt to pick an image without making any request.
        val uri = images.firstOrNull() ?: return "请先选择图片"
        // The content URI is copied into a cache file on the IO dispatcher. The timestamp keeps
        // names apart between saves.
        val file = withContext(Dispatchers.IO) {
            runCatching {
                val out = File(context.cacheDir, "edit_upload_${System.currentTimeMillis()}.jpg")
                context.contentResolver.openInputStream(uri)?.use { input -> out.outputStream().use { input.copyTo(it) } }
                // If the stream could not be opened or nothing was copied, the file length is 0
                // and this gives null, so the method returns the read-failure text.
                out.takeIf { it.length() > 0 }
            }.getOrNull()
        } ?: return "图片读取失败"
        try {
            val s = _uiState.value
            // A null or whitespace-only value gives null, so the form field is left out of the
            // request. For example, " M " is sent as "M", and "  " is not sent at all.
            fun part(v: String?) = v?.trim()?.takeIf { it.isNotEmpty() }?.toRequestBody()
            val response = apiService.createClothingFromImage(
                file = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())),
                clothing_type = part(s.clothingType),
                suitable_gender = part(s.suitableGender),
                brand = part(s.brand),
                size = part(s.size),
                wardrobe_id = part(s.wardrobeId?.toString()),
            )
            if (!response.isSuccessful) {
                // A 422 status always maps to the fixed no-clothing hint, whatever its body
                // contains.
                if (response.code() == 422) return NO_CLOTHING_MSG_ZH
                // Parse errors in the error body are swallowed. The message then falls back in
                // order: userFriendlyMessage, detail, message, then a generic text.
                val err = runCatching { gson.fromJson(response.errorBody()?.string(), CreateFromImageErrorBody::class.java) }.getOrNull()
                return err?.userFriendlyMessage ?: err?.detail ?: err?.message ?: "保存失败"
            }
            // The success body is read as raw text and parsed by hand. A null parse result counts
            // as a save failure.
            val created = gson.fromJson(response.body()?.string(), Clothing::class.java) ?: return "保存失败"
            // The id is stored right after creation. If the follow-up update fails, a retry sends
            // an update for this item instead of uploading a duplicate.
            clothingId = created.id
            // This uses the snapshot s taken before the upload, so form edits made while the
            // request was running are not sent.
            val updateResponse = apiService.updateClothing(created.id, s.toClothingCreate())
            if (!updateResponse.isSuccessful) return updateResponse.message().ifBlank { "保存失败" }
            if (s.runGoodsMattingAfterUpload) {
                // A matting failure or exception is ignored and does not change the success
                // result.
                runCatching { apiService.postGoodsMatting(created.id, GoodsMattingPostBody(0)) }
            }
            return null
        } finally {
            // The temporary file is removed on every path past this point, including early returns
            // and exceptions.
            file.delete()
        }
    }
}
