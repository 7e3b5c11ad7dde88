package com.raldano.management.ui.screens.clothing

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.styleTagsForPickerFilter
import com.raldano.management.util.ClothingImageCacheBust
import com.raldano.management.util.Config
import com.raldano.management.util.getDisplayName

private fun splitImagePaths(raw: String?): List<String> =
    raw?.split(";")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClothingDetailScreen(
    clothingId: Int,
    onBack: () -> Unit = {},
    onEdit: (Int) -> Unit = ClothingDetailScreenClothingDetailScreenClosure,
    onDelete: () -> Unit = onBack,
    onFindSimilar: (Int) -> Unit = ClothingDetailScreenClothingDetailScreenClosure2,
    onCombineWithOwn: (Int) -> Unit = ClothingDetailScreenClothingDetailScreenClosure3,
    onClothingUpdated: (() -> Unit)? = null,
    onOutfitFinderSendToEditor: (Int) -> Unit = ClothingDetailScreenClothingDetailScreenClosure4,
    onShowMessage: (String) -> Unit = {},
    onOpenClothingDetail: (Int) -> Unit = onOutfitFinderSendToEditor,
    embeddedDialogSurface: Boolean = false,
    onDismiss: () -> Unit = onBack,
    aestheticTestOverlay: Boolean = false,
    viewModel: ClothingDetailViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    val reCropUri by viewModel.reCropUri.collectAsState()
    val goodsMattingBusyIndex by viewModel.goodsMattingBusyIndex.collectAsState()
    val goodsMattingDeleteBusy by viewModel.goodsMattingDeleteBusy.collectAsState()
    val onNavigateBack = if (embeddedDialogSurface) onDismiss else onBack
    val onNavigateAfterReferenceCopy = if (embeddedDialogSurface) onOpenClothingDetail else onOutfitFinderSendToEditor
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val showReferenceCopyDialog = remember { mutableStateOf(false) }
    val referenceCopyBusy = remember { mutableStateOf(false) }
    val referenceCopyChoice: MutableState<ReferenceCopyWardrobeChoice> =
        remember { mutableStateOf(ReferenceCopyWardrobeChoice.DefaultMyLikes) }
    val referenceCopyWardrobes = remember { mutableStateOf<List<Wardrobe>>(emptyList()) }
    var currentImageIndex by remember { mutableIntStateOf(0) }
    var cropForGoodsMatting by remember { mutableStateOf(false) }
    var fullscreenImage by remember { mutableStateOf<String?>(null) }
    val clothing = uiState.value.clothing
    val isReferenceCatalog = clothing?.is_reference_catalog == true

    LaunchedEffect(clothingId) { viewModel.loadClothing(clothingId) }
    LaunchedEffect(showReferenceCopyDialog.value) {
        if (showReferenceCopyDialog.value) {
            viewModel.loadWardrobes(ClothingDetailScreenClothingDetailScreenClosure6x1(referenceCopyWardrobes))
        }
    }
    LaunchedEffect(uiState.value.errorMessage) { uiState.value.errorMessage?.let(onShowMessage) }

    val cropLauncher = rememberLauncherForActivityResult(CropImageContract()) { result ->
        val cropped = if (result.isSuccessful) result.uriContent else null
        if (cropped != null) {
            viewModel.uploadCroppedImage(clothingId, cropped, replaceGoodsMatting = cropForGoodsMatting)
            onClothingUpdated?.invoke()
        }
    }
    LaunchedEffect(reCropUri) {
        reCropUri?.let { uri ->
            viewModel.clearReCropUri()
            cropLauncher.launch(
                CropImageContractOptions(uri = uri, cropImageOptions = CropImageOptions().apply { cropMenuCropButtonTitle = "确定" })
            )
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("衣物详情") },
                navigationIcon = ClothingDetailScreenClothingDetailScreenClosure7x1(onNavigateBack),
                actions = ClothingDetailScreenClothingDetailScreenClosure7x2(
                    isReferenceCatalog, showReferenceCopyDialog, aestheticTestOverlay, onEdit, clothingId,
                    showDeleteConfirm, uiState, referenceCopyBusy,
                ),
            )
        },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when {
                clothing != null -> Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    ClothingDetailContent(
                        clothing = clothing,
                        onImageIndexChanged = { currentImageIndex = it },
                        onFullscreenImage = { fullscreenImage = it },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    uiState.value.errorMessage?.let {
                        Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
                    }
                    FlowRow(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        if (isReferenceCatalog) {
                            Button(
                                onClick = ClothingDetailScreenClothingDetailScreenClosure8x1x1x1x1(showReferenceCopyDialog),
                                enabled = !referenceCopyBusy.value && !uiState.value.isLoading,
                                content = ClothingDetailScreenClothingDetailScreenClosure8x1x1x2(aestheticTestOverlay),
                            )
                        } else if (!aestheticTestOverlay) {
                            val listed = !clothing.status_listing_time.isNullOrBlank() &&
                                (clothing.status_delisting_time.isNullOrBlank() || clothing.status_delisting_time < clothing.status_listing_time)
                            OutlinedButton(onClick = {
                                if (listed) viewModel.delistingClothing(clothingId) else viewModel.listingClothing(clothingId)
                            }) { Text(if (listed) "下架" else "上架") }
                            OutlinedButton(
                                onClick = { viewModel.requestGoodsMatting(clothingId, currentImageIndex) },
                                enabled = goodsMattingBusyIndex == null,
                            ) { Text(if (goodsMattingBusyIndex != null) "抠图中..." else "商品抠图") }
                            if (!clothing.images_goods_matting.isNullOrBlank()) {
                                OutlinedButton(
                                    onClick = { viewModel.cancelGoodsMatting(clothingId) },
                                    enabled = !goodsMattingDeleteBusy,
                                ) { Text("取消抠图") }
                                OutlinedButton(onClick = {
                                    cropForGoodsMatting = true
                                    viewModel.prepareReCrop(splitImagePaths(clothing.images_goods_matting).firstOrNull(), true)
                                }) { Text("裁剪抠图") }
                            }
                            OutlinedButton(onClick = {
                                cropForGoodsMatting = false
                                val originals = splitImagePaths(clothing.images_original).ifEmpty { splitImagePaths(clothing.images) }
                                viewModel.prepareReCrop(originals.getOrNull(currentImageIndex) ?: originals.firstOrNull())
                            }) { Text("重新裁剪") }
                        }
                        OutlinedButton(onClick = { onFindSimilar(clothingId) }) { Text("精细推荐") }
                        OutlinedButton(onClick = { onCombineWithOwn(clothingId) }) { Text("搭配穿搭") }
                    }
                }
                uiState.value.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                else -> Text(
                    uiState.value.errorMessage ?: "加载失败",
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }

    if (showDeleteConfirm.value) {
        AlertDialog(
            onDismissRequest = ClothingDetailScreenClothingDetailScreenClosure12x1x1(showDeleteConfirm),
            title = { Text("删除衣物") },
            text = { Text("确定要删除这件衣物吗？") },
            confirmButton = {
                TextButton(
                    onClick = ClothingDetailScreenClothingDetailScreenClosure11x1(viewModel, clothingId, showDeleteConfirm) {
                        onClothingUpdated?.invoke()
                        onDelete()
                    },
                ) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = ClothingDetailScreenClothingDetailScreenClosure12x1x1(showDeleteConfirm)) { Text("取消") } },
        )
    }

    if (showReferenceCopyDialog.value) {
        AlertDialog(
            onDismissRequest = ClothingDetailScreenClothingDetailScreenClosure15x1x1(showReferenceCopyDialog),
            title = { Text("加入衣柜") },
            text = {
                LazyColumn(
                    modifier = Modifier.heightIn(max = 360.dp),
                    content = ClothingDetailScreenClothingDetailScreenClosure16x1x1(referenceCopyChoice, referenceCopyBusy, referenceCopyWardrobes),
                )
            },
            confirmButton = {
                TextButton(
                    onClick = ClothingDetailScreenClothingDetailScreenClosure14x1(
                        viewModel, clothingId, referenceCopyChoice, referenceCopyBusy, context,
                        onNavigateAfterReferenceCopy, showReferenceCopyDialog,
                    ),
                    enabled = !referenceCopyBusy.value,
                ) { Text(if (referenceCopyBusy.value) "加入中..." else "确定") }
            },
            dismissButton = { TextButton(onClick = ClothingDetailScreenClothingDetailScreenClosure15x1x1(showReferenceCopyDialog)) { Text("取消") } },
        )
    }

    fullscreenImage?.let { url ->
        Dialog(onDismissRequest = { fullscreenImage = null }) {
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxWidth().clickable { fullscreenImage = null },
            )
        }
    }
}

/** 默认「我喜欢的」一行，位于衣柜列表之前 */
internal class ClothingDetailScreenClothingDetailScreenClosure16x1x1x1(
    private val referenceCopyChoice: MutableState<ReferenceCopyWardrobeChoice>,
    private val referenceCopyBusy: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ReferenceCopyWardrobeRow(
            label = "我喜欢的",
            selected = referenceCopyChoice.value is ReferenceCopyWardrobeChoice.DefaultMyLikes,
            enabled = !referenceCopyBusy.value,
            onClick = ClothingDetailScreenClothingDetailScreenClosure16x1x1x1x1x1(referenceCopyChoice),
            onRadioClick = ClothingDetailScreenClothingDetailScreenClosure16x1x1x1x2x1x1(referenceCopyChoice),
        )
    }
}

@Composable
internal fun ReferenceCopyWardrobeRow(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    onRadioClick: () -> Unit = onClick,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onRadioClick, enabled = enabled)
        Text(label)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ClothingDetailContent(
    clothing: Clothing,
    onImageIndexChanged: (Int) -> Unit = ClothingDetailScreenClothingDetailContentClosure2,
    onFullscreenImage: (String) -> Unit = ClothingDetailScreenClothingDetailContentClosure3,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val version = ClothingImageCacheBust.get(context, clothing.id)
    val images = (splitImagePaths(clothing.images).ifEmpty { splitImagePaths(clothing.image_id) } +
        splitImagePaths(clothing.images_goods_matting)).mapNotNull { Config.getImageUrl(it) }
    Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (images.isNotEmpty()) {
            val pagerState = rememberPagerState { images.size }
            LaunchedEffect(pagerState.currentPage) { onImageIndexChanged(pagerState.currentPage) }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(320.dp)) { page ->
                AsyncImage(
                    model = ImageRequest.Builder(context).data(images[page])
                        .memoryCacheKey("${images[page]}#$version").diskCacheKey("${images[page]}#$version").build(),
                    contentDescription = clothing.getDisplayName(),
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize().clickable { onFullscreenImage(images[page]) },
                )
            }
            if (images.size > 1) Text("${pagerState.currentPage + 1}/${images.size}", style = MaterialTheme.typography.labelSmall)
        }
        Text(clothing.getDisplayName(), style = MaterialTheme.typography.titleLarge)
        listOf(
            "品牌" to clothing.brand, "类型" to clothing.clothing_type, "类别" to clothing.category,
            "尺码" to clothing.size, "性别" to clothing.suitable_gender, "价格区间" to clothing.price_range,
            "适合人群" to clothing.suitable_crowd, "季节" to clothing.season_suitability,
            "场合" to clothing.suitable_occasions, "场景" to clothing.suitable_scenes, "主色" to clothing.main_color,
            "长度" to clothing.design_length, "版型" to clothing.design_fit, "材质" to clothing.design_material,
            "图案" to clothing.design_pattern, "细节" to clothing.design_detail_features, "描述" to clothing.description,
        ).filter { !it.second.isNullOrBlank() }.forEach { (label, value) ->
            Row {
                Text("$label：", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(value.orEmpty(), style = MaterialTheme.typography.bodyMedium)
            }
        }
        val tags = clothing.styleTagsForPickerFilter().split(";", ",", "，").map { it.trim() }.filter { it.isNotEmpty() }
        if (tags.isNotEmpty()) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                tags.forEach { tag ->
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = MaterialTheme.colorScheme.tertiaryContainer,
                        content = ClothingDetailScreenClothingDetailContentClosure4x1x7x1x1x1(tag),
                    )
                }
            }
        }
        ClothingDetailCompareStyleSections(clothing)
    }
}

@Composable
internal fun ClothingDetailCompareStyleSections(clothing: Clothing) {
    clothing.outfit_inspiration?.takeIf { it.isNotBlank() }?.let {
        Text("穿搭灵感", style = MaterialTheme.typography.titleSmall)
        ClothingDetailScreenClothingDetailCompareStyleSectionsClosure1x2(it).invoke()
    }
    clothing.outfit_taboos?.takeIf { it.isNotBlank() }?.let {
        Text("穿搭禁忌", style = MaterialTheme.typography.titleSmall)
        ClothingDetailScreenClothingDetailCompareStyleSectionsClosure1x3(it).invoke()
    }
}
