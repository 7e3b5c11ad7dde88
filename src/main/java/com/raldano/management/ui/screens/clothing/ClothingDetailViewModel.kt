/*
 * Backs a clothing detail screen: it loads one item, deletes it, lists and delists it, copies it
 * into wardrobes, and manages image matting and re-cropping through the API service. Screen state
 * lives in a single state flow that each action updates with copy(), so each update keeps fields
 * it does not name. Actions that succeed usually call loadClothing again, so the server's data
 * replaces the local guesses. Image work clears Coil caches first, then reloads with a refresh
 * bump, so the old bitmaps are not shown again.
 */
package com.raldano.management.ui.screens.clothing

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.memory.MemoryCache
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.GoodsMattingPostBody
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.WardrobeClothingAdd
import com.raldano.management.data.model.WardrobeCreate
import com.raldano.management.util.ClothingImageCacheBust
import com.raldano.management.util.ClothingImageUrls
import com.raldano.management.util.GoodsMattingDisplayPreference
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Hilt injects the API service and the application context; the context is used for toasts, Coil's
 * loader and preferences.
 */
@HiltViewModel
class ClothingDetailViewModel @Inject constructor(
	internal val apiService: ApiService,
	@ApplicationContext internal val context: Context
) : ViewModel() {
	
	/**
	 * Internal so the launched block objects in this package can write state; the screen only sees
	 * the read-only uiState.
	 */
	internal val _uiState = MutableStateFlow(ClothingDetailUiState())
	val uiState: StateFlow<ClothingDetailUiState> = _uiState.asStateFlow()
	
	/**
	 * Null means no crop is pending; prepareReCrop fills it and clearReCropUri resets it after the
	 * screen uses it.
	 */
	private val _reCropUri = MutableStateFlow<Uri?>(null)
	val reCropUri: StateFlow<Uri?> = _reCropUri.asStateFlow()

	/** 正在请求抠图的图片下标 */
	private val _goodsMattingBusyIndex = MutableStateFlow<Int?>(null)
	val goodsMattingBusyIndex: StateFlow<Int?> = _goodsMattingBusyIndex.asStateFlow()

	/** 取消抠图请求进行中 */
	private val _goodsMattingDeleteBusy = MutableStateFlow(false)
	val goodsMattingDeleteBusy: StateFlow<Boolean> = _goodsMattingDeleteBusy.asStateFlow()
	
	/**
	 * bumpImageRefresh is passed to the launched block; the matting and cancel paths pass true
	 * after changing images.
	 */
	fun loadClothing(id: Int, bumpImageRefresh: Boolean = false) {
		viewModelScope.launch(block = ClothingDetailViewModelLoadClothingClosure(bumpImageRefresh, this, id))
	}
	
	/**
	 * onSuccess runs only on a 2xx response; otherwise the HTTP message, or a fixed fallback when
	 * it is blank, goes to errorMessage.
	 */
	fun deleteClothing(id: Int, onSuccess: () -> Unit) {
		viewModelScope.launch {
			try {
				val response = apiService.deleteClothing(id)
				if (response.isSuccessful) {
					onSuccess()
				} else {
					_uiState.value = _uiState.value.copy(
						errorMessage = response.message().ifBlank { "删除失败" }
					)
				}
			} catch (e: Exception) {
				_uiState.value = _uiState.value.copy(
					errorMessage = "删除失败: ${e.message}"
				)
			}
		}
	}

	fun listingClothing(id: Int) {
		viewModelScope.launch {
			try {
				// On success the same id is reloaded, so the listing status comes from the server
				// rather than being set locally.
				val response = apiService.listingClothing(id)
				if (response.isSuccessful) {
					loadClothing(id)
				} else {
					_uiState.value = _uiState.value.copy(
						errorMessage = response.message().ifBlank { "上架失败" }
					)
				}
			} catch (e: Exception) {
				_uiState.value = _uiState.value.copy(
					errorMessage = "上架失败: ${e.message}"
				)
			}
		}
	}

	fun delistingClothing(id: Int) {
		viewModelScope.launch {
			try {
				val response = apiService.delistingClothing(id)
				if (response.isSuccessful) {
					loadClothing(id)
				} else {
					_uiState.value = _uiState.value.copy(
						errorMessage = response.message().ifBlank { "下架失败" }
					)
				}
			} catch (e: Exception) {
				_uiState.value = _uiState.value.copy(
					errorMessage = "下架失败: ${e.message}"
				)
			}
		}
	}

	/**
	 * A non-2xx status, a null body and an exception all reach the callback as an empty list, so
	 * callers cannot tell a failure from having no wardrobes.
	 */
	fun loadWardrobes(onSuccess: (List<Wardrobe>) -> Unit) {
		viewModelScope.launch {
			try {
				val response = apiService.getWardrobes()
				if (response.isSuccessful) {
					onSuccess(response.body() ?: emptyList())
				} else {
					onSuccess(emptyList())
				}
			} catch (_: Exception) {
				onSuccess(emptyList())
			}
		}
	}

	/**
	 * 引用复制：将此服饰复制到衣柜，结果通过 [onResult] 回调。
	 */
	fun referenceCopyToWardrobe(
		sourceClothingId: Int,
		wardrobeId: Int?,
		wardrobeNameDefault: String = "我喜欢的",
		onResult: (Boolean, Int?, String?) -> Unit
	) {
		viewModelScope.launch(
			block = ClothingDetailViewModelReferenceCopyToWardrobeClosure(
				sourceClothingId,
				wardrobeId,
				wardrobeNameDefault,
				this,
				onResult
			)
		)
	}

	/**
	 * The name is trimmed before sending; a failed status, a null body or any exception returns
	 * null.
	 */
	suspend fun createWardrobe(name: String): Wardrobe? {
		return try {
			val resp = apiService.createWardrobe(WardrobeCreate(name = name.trim(), description = null))
			if (resp.isSuccessful) resp.body() else null
		} catch (_: Exception) {
			null
		}
	}

	/**
	 * For " Summer " the target is "Summer", matched exactly against existing names; with no match
	 * a wardrobe is created. A blank name returns null with no request.
	 */
	suspend fun getOrCreateWardrobeByName(wardrobes: List<Wardrobe>, name: String): Int? {
		val target = name.trim()
		if (target.isBlank()) return null
		wardrobes.firstOrNull { it.name == target }?.let { return it.id }
		return createWardrobe(target)?.id
	}

	/**
	 * A null position is sent as an empty string; only the HTTP status decides the result.
	 */
	suspend fun addClothingToWardrobe(wardrobeId: Int, clothingId: Int, position: String?): Boolean {
		return try {
			val resp = apiService.addClothingToWardrobe(
				wardrobeId, WardrobeClothingAdd(clothingId, position.orEmpty(), 0)
			)
			resp.isSuccessful
		} catch (_: Exception) {
			false
		}
	}
	
	fun clearReCropUri() {
		_reCropUri.value = null
	}

	/** 清除该服饰各图片地址在 Coil 内存缓存与磁盘缓存中的条目 */
	private suspend fun invalidateClothingCoilCaches(c: Clothing) {
		// Each removal is wrapped in runCatching, so one failing URL does not stop the others;
		// memory entries are keyed by the plain URL string.
		withContext(Dispatchers.IO) {
			val loader = coil.Coil.imageLoader(context)
			ClothingImageUrls.httpUrls(c).forEach { url ->
				runCatching { loader.memoryCache?.remove(MemoryCache.Key(url)) }
				runCatching { loader.diskCache?.remove(url) }
			}
		}
	}

	/** 请求对第 [imageIndex] 张图抠图 */
	fun requestGoodsMatting(clothingId: Int, imageIndex: Int) {
		viewModelScope.launch {
			// Set before the request so the screen can mark which image is busy.
			_goodsMattingBusyIndex.value = imageIndex
			try {
				val response = apiService.postGoodsMatting(
					clothingId,
					GoodsMattingPostBody(image_index = imageIndex)
				)
				if (!response.isSuccessful) {
					val errStr = response.errorBody()?.string().orEmpty()
					// With a JSON error body this returns "detail", or its first 200 characters
					// when detail is missing; an empty or non-JSON body makes JSONObject throw, so
					// the HTTP message or the fallback is used.
					val msg = runCatching { org.json.JSONObject(errStr).optString("detail", errStr.take(200)) }.getOrNull()
						?: response.message().ifBlank { "抠图失败" }
					android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_LONG).show()
					return@launch
				}
				// The matting preference is stored as true only after a successful request.
				GoodsMattingDisplayPreference.setPreferred(context, true)
				ClothingRefreshBus.bump()
				// The clothing held before the reload is used, so the old image URLs are cleared
				// before the new data arrives.
				_uiState.value.clothing?.let { invalidateClothingCoilCaches(it) }
				loadClothing(clothingId, bumpImageRefresh = true)
			} catch (e: Exception) {
				android.widget.Toast.makeText(
					context,
					e.message ?: "抠图失败",
					android.widget.Toast.LENGTH_LONG
				).show()
			} finally {
				// Runs after an early return too, so the busy index never stays set after a
				// failure.
				_goodsMattingBusyIndex.value = null
			}
		}
	}

	/** 取消抠图 */
	fun cancelGoodsMatting(clothingId: Int) {
		viewModelScope.launch {
			_goodsMattingDeleteBusy.value = true
			try {
				val response = apiService.deleteGoodsMatting(clothingId)
				if (!response.isSuccessful) {
					val errStr = response.errorBody()?.string().orEmpty()
					val msg = runCatching { org.json.JSONObject(errStr).optString("detail", errStr.take(200)) }.getOrNull()
						?: response.message().ifBlank { "取消抠图失败" }
					android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_LONG).show()
					return@launch
				}
				// Same order as after matting: signal refresh, clear caches for the current URLs,
				// then reload.
				ClothingRefreshBus.bump()
				_uiState.value.clothing?.let { invalidateClothingCoilCaches(it) }
				loadClothing(clothingId, bumpImageRefresh = true)
			} catch (e: Exception) {
				android.widget.Toast.makeText(
					context,
					e.message ?: "取消抠图失败",
					android.widget.Toast.LENGTH_LONG
				).show()
			} finally {
				_goodsMattingDeleteBusy.value = false
			}
		}
	}

	/** 准备重新裁剪所用的本地 Uri，结果写入 [reCropUri] */
	fun prepareReCrop(originalUrl: String?, forGoodsMattingCrop: Boolean = false) {
		// A null or blank URL returns at once and leaves reCropUri as it was.
		if (originalUrl.isNullOrBlank()) return
		viewModelScope.launch {
			val uri: Uri? = withContext(
				Dispatchers.IO,
				ClothingDetailViewModelPrepareReCropUriClosure1x1(
					originalUrl,
					forGoodsMattingCrop,
					this@ClothingDetailViewModel
				)
			)
			// May write null, which the screen sees the same as no pending crop.
			_reCropUri.value = uri
		}
	}

	/**
	 * 上传裁剪图：默认更新 images；
	 * [replaceGoodsMatting] 时以 goods_matting 类型上传，并更新 images_goods_matting。
	 */
	fun uploadCroppedImage(clothingId: Int, croppedUri: Uri, replaceGoodsMatting: Boolean = false) {
		viewModelScope.launch {
			// Declared outside try so the catch block can delete the temporary file.
			var file: File? = null
			try {
				file = withContext(
					Dispatchers.IO,
					ClothingDetailViewModelUploadCroppedImageClosure1x1(
						replaceGoodsMatting,
						this@ClothingDetailViewModel,
						croppedUri
					)
				)
				if (file == null) {
					_uiState.value = _uiState.value.copy(errorMessage = "读取裁剪图失败")
					return@launch
				}
				// Shows the local file at once as a preview and clears any earlier error while the
				// upload runs.
				_uiState.value = _uiState.value.copy(errorMessage = null, localCroppedImageUri = Uri.fromFile(file))
				// Matting images go up as PNG with type goods_matting; plain crops go up as JPEG
				// with a null type.
				val mt = if (replaceGoodsMatting) "image/png" else "image/jpeg"
				val body = file.asRequestBody(mt.toMediaType())
				val part = MultipartBody.Part.createFormData("file", file.name, body)
				val uploadType = if (replaceGoodsMatting) "goods_matting" else null
				val response = apiService.uploadCroppedImage(
					clothingId,
					part,
					uploadType,
					0
				)
				if (response.isSuccessful) {
					// The body is read to a string once here; the field lookups below parse that
					// string.
					val responseBodyStr = response.body()?.string()
					val baseClothing = _uiState.value.clothing
					baseClothing?.let { invalidateClothingCoilCaches(it) }
					// The new version value becomes imageRefreshKey in every success branch below.
					val v = ClothingImageCacheBust.bump(context, clothingId)
					if (replaceGoodsMatting) {
						// 先用响应中的新抠图路径更新本地状态
						val newMattingUrl = responseBodyStr?.let {
							// optString gives "" for a missing key and takeIf turns that into
							// null, so the code falls back to only bumping the refresh key.
							runCatching { org.json.JSONObject(it).optString("images_goods_matting") }
								.getOrNull()
								?.takeIf { s -> s.isNotBlank() }
						}
						if (newMattingUrl != null && baseClothing != null) {
							_uiState.value = _uiState.value.copy(
								clothing = baseClothing.copy(images_goods_matting = newMattingUrl),
								imageRefreshKey = v,
								localCroppedImageUri = null
							)
						} else {
							_uiState.value = _uiState.value.copy(imageRefreshKey = v, localCroppedImageUri = null)
						}
					} else {
						// 先用响应中的新主图字段更新本地状态
						val newImagesField: String? = responseBodyStr?.let {
							runCatching { org.json.JSONObject(it).optString("images") }
								.getOrNull()
								?.takeIf { s -> s.isNotBlank() }
						}
						if (newImagesField != null && baseClothing != null) {
							_uiState.value = _uiState.value.copy(
								clothing = baseClothing.copy(images = newImagesField),
								imageRefreshKey = v,
								localCroppedImageUri = null
							)
						} else {
							_uiState.value = _uiState.value.copy(imageRefreshKey = v, localCroppedImageUri = null)
						}
					}
					// The temporary file is deleted only after the response is handled; the reload
					// then replaces the partly updated local copy.
					file.delete()
					loadClothing(clothingId)
				} else {
					val err = response.errorBody()?.string()
					val friendly = when {
						// A body containing the no-original-image marker gets its own message; for
						// {"detail":"x"} the result is "x", and a non-JSON body throws, so the
						// generic message is used.
						err?.contains("无原图") == true -> "该服饰暂无原图，无法上传裁剪图"
						err.isNullOrBlank() -> "上传裁剪图失败"
						else -> runCatching {
							org.json.JSONObject(err).optString("detail", err.take(100))
						}.getOrNull() ?: "上传裁剪图失败"
					}
					_uiState.value = _uiState.value.copy(errorMessage = friendly, localCroppedImageUri = null)
					file.delete()
				}
			} catch (e: Exception) {
				// file is null if the failure came before it was created, hence the safe call.
				file?.delete()
				_uiState.value = _uiState.value.copy(errorMessage = "上传失败: ${e.message}", localCroppedImageUri = null)
			}
		}
	}
}
