/*
 * Builds the add-or-edit form for one clothing item on top of ClothingEditViewModel. Each
 * recomposition reads a single uiState snapshot for all fields, and each field sends its edits
 * through a handler object built from the view model. Remembered local flags decide which
 * multi-select dialog, consent dialog or toast is drawn after the Scaffold. A dialog's confirmed
 * value goes to an onConfirm handler, and the dialog closes through an onDismiss handler built
 * from its own flag. Saving goes through requestSaveClothing, and a true saveSuccess shows a
 * toast, calls onSuccess, waits 800 ms and then calls onBack.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentManagerEntryPoint
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.ui.components.AIServiceConsentDialog
import com.raldano.management.ui.components.ErrorToast
import com.raldano.management.ui.components.SuccessToast
import com.raldano.management.util.clothingMajorTypeOptions
import dagger.hilt.android.EntryPointAccessors
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** 分号分隔的多选值拆成列表 */
internal fun parseSemicolonList(raw: String?): List<String> =
    raw?.split(";", "；")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

/** 枚举多选值拆分：分号、顿号、逗号分段，斜杠留在值内（如「连衣裙/连体裤」） */
internal fun parseEnumTokensAllowSlash(raw: String): List<String> =
    raw.split(";", "；", "、", ",", "，").map { it.trim() }.filter { it.isNotEmpty() }

/** 保存前先确认内容审核说明 */
internal fun requestSaveClothing(
    consentManager: AIConsentManager,
    viewModel: ClothingEditViewModel,
    showContentModerationConsent: MutableState<Boolean>,
    selectedImages: MutableState<List<Uri>>,
) {
    // Nothing is saved in the consent branch; only the dialog flag is raised. The consent dialog
    // in ClothingEditScreen gets the same view model, flag and image list through its onAgree
    // handler. Without a pending consent, the images picked so far are saved at once.
    if (consentManager.shouldShowConsent(AIConsentType.CONTENT_MODERATION)) {
        showContentModerationConsent.value = true
    } else {
        viewModel.saveClothing(selectedImages.value)
    }
}

/**
 * ExposedDropdownMenuBox and TopAppBar are experimental Material3 APIs, so the opt-in is needed to
 * call them here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClothingEditScreen(
    clothingId: Int?,
    onBack: () -> Unit,
    onSuccess: () -> Unit = ClothingEditScreenClothingEditScreenClosure,
    viewModel: ClothingEditViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Because of remember, the Hilt entry-point lookup runs once while the screen stays in
    // composition, not on every recomposition. The lookup goes through the application context
    // because the entry point is read from the application component.
    val consentManager = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, AIConsentManagerEntryPoint::class.java).aiConsentManager()
    }
    val uiState = viewModel.uiState.collectAsState()
    // Null and 0 both mean a new item. For example, clothingId = 0 shows the add title, the image
    // and wardrobe controls, and skips loading, while 5 loads item 5.
    val isNew = clothingId == null || clothingId == 0
    // Picked image URIs live only in this composable. They are shared by the image card, the save
    // action, requestSaveClothing and the consent dialog.
    val selectedImages = remember { mutableStateOf<List<Uri>>(emptyList()) }
    val wardrobes = remember { mutableStateOf<List<Wardrobe>>(emptyList()) }
    val wardrobeExpanded = remember { mutableStateOf(false) }
    // Each flag below gates one dialog or toast drawn after the Scaffold, so raising a flag is the
    // only way to open one.
    val showContentModerationConsent = remember { mutableStateOf(false) }
    val showSuccessToast = remember { mutableStateOf(false) }
    val showErrorToast = remember { mutableStateOf(false) }
    val showOccasionsDialog = remember { mutableStateOf(false) }
    val showScenesDialog = remember { mutableStateOf(false) }
    val showSeasonDialog = remember { mutableStateOf(false) }
    val showDesignLengthDialog = remember { mutableStateOf(false) }
    val showDesignFitDialog = remember { mutableStateOf(false) }
    val showDesignMaterialDialog = remember { mutableStateOf(false) }
    val showDesignPatternDialog = remember { mutableStateOf(false) }
    // One snapshot keeps all fields consistent within a recomposition. The save action and the
    // wardrobe dropdown receive the State object uiState itself instead of this snapshot.
    val state = uiState.value

    LaunchedEffect(clothingId, block = ClothingEditScreenClothingEditScreenClosure7x1x1(clothingId, viewModel, wardrobes))
    // Both effects restart when clothingId changes. Here isNew being false proves clothingId is
    // neither null nor 0, so the !! cannot throw.
    LaunchedEffect(clothingId) { if (!isNew) viewModel.loadClothing(clothingId!!) }
    // Keyed on the message, so a new message raises the toast flag and a cleared message lowers
    // it. The same message twice in a row does not rerun the effect.
    LaunchedEffect(state.errorMessage) { showErrorToast.value = state.errorMessage != null }
    // onSuccess runs before the 800 ms pause and onBack after it. If the screen leaves composition
    // during the pause, the coroutine is cancelled and onBack is not reached from here.
    LaunchedEffect(state.saveSuccess) {
        if (state.saveSuccess) {
            showSuccessToast.value = true
            onSuccess()
            delay(800)
            onBack()
        }
    }

    // The scaffold's insets are applied before the 16 dp horizontal padding, so the whole form
    // scrolls as one column under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (isNew) "添加衣物" else "编辑衣物") },
                navigationIcon = ClothingEditScreenClothingEditScreenClosure6x1(onBack, 0),
                actions = ClothingEditScreenClothingEditScreenClosure6x2(
                    consentManager, viewModel, showContentModerationConsent, selectedImages, uiState,
                ),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only a new item gets the image card, the matting switch and the wardrobe picker. The
            // brand and size fields appear in both branches, but each branch passes its own
            // handler objects.
            if (isNew) {
                Card(modifier = Modifier.fillMaxWidth(), content = ClothingEditScreenClothingEditScreenClosure7x1x2x1(selectedImages))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("上传后商品抠图", modifier = Modifier.weight(1f))
                    Switch(
                        checked = state.runGoodsMattingAfterUpload,
                        onCheckedChange = ClothingEditScreenClothingEditScreenClosure7x1x2x2x2(viewModel),
                    )
                }
                // The dropdown receives the wardrobes list that is also handed to the clothingId
                // effect, together with uiState and the view model.
                ExposedDropdownMenuBox(
                    expanded = wardrobeExpanded.value,
                    onExpandedChange = ClothingEditScreenClothingEditScreenClosure7x1x2x29x1(wardrobeExpanded),
                    content = ClothingEditScreenClothingEditScreenClosure7x1x2x30(wardrobeExpanded, wardrobes, uiState, viewModel),
                )
                EditTextField("品牌", state.brand, ClothingEditScreenClothingEditScreenClosure7x1x2x27(viewModel))
                EditTextField("尺码", state.size, ClothingEditScreenClothingEditScreenClosure7x1x2x28(viewModel))
            } else {
                EditTextField("品牌", state.brand, ClothingEditScreenClothingEditScreenClosure7x1x2x6(viewModel))
                EditTextField("尺码", state.size, ClothingEditScreenClothingEditScreenClosure7x1x2x13(viewModel))
            }
            // The field labelled as the name is bound to state.imageId.
            EditTextField("名称", state.imageId, ClothingEditScreenClothingEditScreenClosure7x1x2x4(viewModel))
            ClothingMajorTypeDropdown("类型", state.clothingType, clothingMajorTypeOptions, ClothingEditScreenClothingEditScreenClosure7x1x2x7(viewModel))
            EditTextField("类别", state.category, ClothingEditScreenClothingEditScreenClosure7x1x2x8(viewModel))
            EditTextField("适合性别", state.suitableGender, ClothingEditScreenClothingEditScreenClosure7x1x2x9(viewModel))
            EditTextField("价格区间", state.priceRange, ClothingEditScreenClothingEditScreenClosure7x1x2x14(viewModel))
            EditTextField("适合人群", state.suitableCrowd, ClothingEditScreenClothingEditScreenClosure7x1x2x15(viewModel))
            // Picker fields are never typed into. A tap only raises the matching dialog flag
            // through its handler, and the chosen text comes back from the dialog.
            EditPickerField("季节", state.seasonSuitability, ClothingEditScreenClothingEditScreenClosure7x1x2x11x1(showSeasonDialog))
            EditPickerField("场合", state.suitableOccasions, ClothingEditScreenClothingEditScreenClosure7x1x2x16x1(showOccasionsDialog))
            EditPickerField("场景", state.suitableScenes, ClothingEditScreenClothingEditScreenClosure7x1x2x17x1(showScenesDialog))
            EditPickerField("长度", state.designLength, ClothingEditScreenClothingEditScreenClosure7x1x2x19x1(showDesignLengthDialog))
            EditPickerField("版型", state.designFit, ClothingEditScreenClothingEditScreenClosure7x1x2x21x1(showDesignFitDialog))
            EditPickerField("材质", state.designMaterial, ClothingEditScreenClothingEditScreenClosure7x1x2x23x1(showDesignMaterialDialog))
            // Bound to the same designMaterial as the material picker above, so typing here and
            // confirming the picker both replace the one stored string.
            EditTextField("材质（手填）", state.designMaterial, ClothingEditScreenClothingEditScreenClosure7x1x2x12(viewModel))
            EditPickerField("图案", state.designPattern, ClothingEditScreenClothingEditScreenClosure7x1x2x25x1(showDesignPatternDialog))
            EditTextField("细节特征", state.designDetailFeatures, ClothingEditScreenClothingEditScreenClosure7x1x2x26(viewModel))
            EditTextField("描述", state.description, ClothingEditScreenClothingEditScreenClosure7x1x2x3(viewModel))
            // Leaves at least 24 dp of empty space after the last field at the end of the scroll.
            Spacer(Modifier.heightIn(min = 24.dp))
        }
    }

    // The occasions, scenes and material dialogs rely on the default parse. The season, length,
    // fit and pattern dialogs pass their own.
    if (showOccasionsDialog.value) {
        EnumMultiSelectAlertDialog("场合", ClothingEditFieldOptions.occasions, state.suitableOccasions,
            onConfirm = ClothingEditScreenClothingEditScreenClosure7x1x4(viewModel),
            onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x3x1(showOccasionsDialog))
    }
    if (showScenesDialog.value) {
        EnumMultiSelectAlertDialog("场景", ClothingEditFieldOptions.scenes, state.suitableScenes,
            onConfirm = ClothingEditScreenClothingEditScreenClosure7x1x6(viewModel),
            onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x5x1(showScenesDialog))
    }
    if (showSeasonDialog.value) {
        EnumMultiSelectAlertDialog("季节", ClothingEditFieldOptions.fourSeasonCheckOptions, state.seasonSuitability,
            parse = ClothingEditScreenClothingEditScreenClosure7x1x9,
            onConfirm = ClothingEditScreenClothingEditScreenClosure7x1x8(viewModel),
            onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x7x1(showSeasonDialog))
    }
    if (showDesignLengthDialog.value) {
        EnumMultiSelectAlertDialog("长度", ClothingEditFieldOptions.designLengths, state.designLength,
            parse = ClothingEditScreenClothingEditScreenClosure7x1x12,
            onConfirm = ClothingEditScreenClothingEditScreenClosure7x1x10(viewModel),
            onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x11x1(showDesignLengthDialog))
    }
    if (showDesignFitDialog.value) {
        EnumMultiSelectAlertDialog("版型", ClothingEditFieldOptions.designFits, state.designFit,
            parse = ClothingEditScreenClothingEditScreenClosure7x1x15,
            onConfirm = ClothingEditScreenClothingEditScreenClosure7x1x13(viewModel),
            onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x14x1(showDesignFitDialog))
    }
    if (showDesignMaterialDialog.value) {
        EnumMultiSelectAlertDialog("材质", ClothingEditFieldOptions.designMaterials, state.designMaterial,
            onConfirm = ClothingEditScreenClothingEditScreenClosure7x1x17(viewModel),
            onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x16x1(showDesignMaterialDialog))
    }
    if (showDesignPatternDialog.value) {
        EnumMultiSelectAlertDialog("图案", ClothingEditFieldOptions.designPatterns, state.designPattern,
            parse = ClothingEditScreenClothingEditScreenClosure7x1x20,
            onConfirm = ClothingEditScreenClothingEditScreenClosure7x1x18(viewModel),
            onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x19x1(showDesignPatternDialog))
    }
    // The matting notice inside the consent dialog follows the current state of the upload matting
    // switch.
    if (showContentModerationConsent.value) {
        AIServiceConsentDialog(
            consentType = AIConsentType.CONTENT_MODERATION,
            consentManager = consentManager,
            onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x23x1(showContentModerationConsent),
            onAgree = ClothingEditScreenClothingEditScreenClosure7x1x24(viewModel, showContentModerationConsent, selectedImages),
            onCancel = ClothingEditScreenClothingEditScreenClosure7x1x25x1(showContentModerationConsent),
            includeClothingMattingNotice = state.runGoodsMattingAfterUpload,
        )
    }
    if (showSuccessToast.value) {
        SuccessToast(message = "保存成功", onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x26x1(showSuccessToast))
    }
    if (showErrorToast.value) {
        // orEmpty lets the toast still render if the message becomes null while the flag is true.
        ErrorToast(message = state.errorMessage.orEmpty(), onDismiss = ClothingEditScreenClothingEditScreenClosure7x1x27x1(showErrorToast))
    }
}

@Composable
private fun EditTextField(label: String, value: String?, onValueChange: (String) -> Unit) {
    // A null value shows as an empty field.
    OutlinedTextField(
        value = value.orEmpty(),
        onValueChange = onValueChange,
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun EditPickerField(label: String, value: String?, onClick: () -> Unit) {
    // The clickable Box is drawn after the read-only text field and matches its size, so it sits
    // on top and takes every tap, opening the picker instead of focusing the field.
    Box(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = ClothingEditScreenClothingEditScreenClosure7x1x2x30x2,
            readOnly = true,
            label = { Text(label) },
            modifier = Modifier.fillMaxWidth(),
        )
        Box(modifier = Modifier.matchParentSize().clickable(onClick = onClick))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ClothingMajorTypeDropdown(
    label: String,
    value: String?,
    options: List<String>,
    onSelected: (String) -> Unit,
) {
    // Each dropdown keeps its own open or closed state, starting closed.
    val expanded = remember { mutableStateOf(false) }
    // Keyed on the expanded state object, so the icon handler is rebuilt only if that object
    // changes.
    val trailingIcon = remember(expanded) { ClothingEditScreenClothingMajorTypeDropdownClosure2x2(expanded) }
    // The menu content is rebuilt on every recomposition, so it always uses the current onSelected
    // and options.
    val menu = ClothingEditScreenClothingMajorTypeDropdownClosure2x4(onSelected, expanded, options)
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        // menuAnchor anchors the menu to this field. readOnly means a type changes only through a
        // menu choice.
        OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = ClothingEditScreenClothingMajorTypeDropdownClosure2x1,
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { trailingIcon() },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
        )
        // The menu content is invoked with the ExposedDropdownMenu scope as its receiver.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = ClothingEditScreenClothingMajorTypeDropdownClosure2x3x1(expanded),
        ) { menu(this) }
    }
}

@Composable
internal fun EnumMultiSelectAlertDialog(
    title: String,
    options: List<String>,
    currentRaw: String?,
    parse: (String) -> List<String> = ClothingEditScreenEnumMultiSelectAlertDialogClosure,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // With no key, the starting selection is parsed only when the dialog enters composition.
    // Callers remove the dialog when their flag is false, so each opening re-reads currentRaw, and
    // changes to currentRaw while it stays open are ignored.
    val selected = remember { mutableStateOf(parse(currentRaw.orEmpty()).toSet()) }
    // Example for confirm: options [a, b, c] with selected {c, x, a} gives "a;c;x". Confirm then
    // calls onDismiss, so it closes the same way as cancel, while cancel or an outside tap sends
    // nothing to onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                items(options, key = ClothingEditScreenEnumMultiSelectAlertDialogClosure4x1x1) { option ->
                    val toggle = { selected.value = if (option in selected.value) selected.value - option else selected.value + option }
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = toggle),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The boolean passed in is ignored, so the checkbox always flips the set
                        // exactly as a row tap does.
                        Checkbox(checked = option in selected.value, onCheckedChange = { toggle() })
                        Text(option)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                // Keep the options' order, then any stored values that are not among the options.
                onConfirm((options.filter { it in selected.value } + selected.value.filter { it !in options }).joinToString(";"))
                onDismiss()
            }) { Text("确定") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}

/** 选择/移除待上传的图片 */
@Composable
fun ImageUploadSection(
    selectedImages: List<Uri>,
    onImagesChange: (List<Uri>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Picked URIs are appended and duplicates are kept. An empty result, such as a cancelled
    // picker, leaves the list as it is.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) onImagesChange(selectedImages + uris)
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (selectedImages.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Removal goes by position. For example, [u0, u1, u2] with index 1 removed gives
                // [u0, u2], which is handed to onImagesChange because this composable holds no
                // list of its own.
                itemsIndexed(selectedImages) { index, uri ->
                    Box(modifier = Modifier.size(96.dp)) {
                        AsyncImage(model = uri, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                        TextButton(
                            onClick = { onImagesChange(selectedImages.filterIndexed { i, _ -> i != index }) },
                            modifier = Modifier.align(Alignment.TopEnd),
                        ) { Text("×") }
                    }
                }
            }
        }
        OutlinedButton(onClick = { launcher.launch("image/*") }) {
            Text(if (selectedImages.isEmpty()) "选择图片" else "继续添加图片")
        }
    }
}
