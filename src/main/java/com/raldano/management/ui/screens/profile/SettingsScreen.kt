/*
 * Wraps reads and writes of Compose state holders in plain, numbered functions: Boolean toggles,
 * String text fields, and one read of the screen's SettingsUiState. Nothing is stored here. Each
 * function touches only the holder passed in, so the caller owns every state object and decides
 * which number goes with which holder. When a composable reads a value through one of these
 * readers, it subscribes to that holder. A later write through any writer on the same holder
 * schedules that composable to recompose.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Top-level helpers of the settings screen.
// They read and write the toggle and text states that the screen keeps.

fun readToggle3(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Replaces the held value. Composables that read this holder during composition are scheduled to
 * recompose, and the next read sees the new value.
 */
fun writeToggle4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readToggle6(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle7(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun writeToggle10(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun readToggle9(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Private, so it can be called only from inside this file. Otherwise it reads the holder exactly
 * as the public readers do.
 */
private fun readToggle12(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle13(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle15(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle16(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle19(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * A reader and a writer are not tied to each other by their numbers. A write is seen by whichever
 * function later reads the same holder object.
 */
fun writeToggle20(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle22(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle23(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle25(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle26(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle28(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle29(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle31(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle32(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle34(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle35(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle37(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle38(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle40(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle41(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle43(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle44(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle46(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle47(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readToggle49(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeToggle50(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns the held text as it is. An empty string comes back unchanged, and nothing is trimmed or
 * checked here.
 */
fun readText52(state: MutableState<String>): String {
    return state.value
}

fun readText59(state: MutableState<String>): String {
    return state.value
}

fun readText62(state: MutableState<String>): String {
    return state.value
}

fun readText65(state: MutableState<String>): String {
    return state.value
}

fun readText68(state: MutableState<String>): String {
    return state.value
}

fun readText71(state: MutableState<String>): String {
    return state.value
}

fun readText74(state: MutableState<String>): String {
    return state.value
}

fun readText77(state: MutableState<String>): String {
    return state.value
}

fun readText83(state: MutableState<String>): String {
    return state.value
}

fun readText86(state: MutableState<String>): String {
    return state.value
}

fun readText90(state: MutableState<String>): String {
    return state.value
}

/**
 * Takes a read-only State, so it can observe the screen's UI state but cannot change it. No writer
 * for SettingsUiState exists among these helpers.
 */
fun readUiState0(state: State<SettingsUiState>): SettingsUiState {
    return state.value
}

/**
 * Stores the text without trimming or validating it. An empty string is written like any other
 * value and replaces what was there.
 */
fun writeText53(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText60(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText63(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText66(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText69(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText72(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText75(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText78(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText84(state: MutableState<String>, value: String) {
    state.value = value
}

fun writeText87(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Overwrites whatever text the holder kept before. The previous value is not returned or kept
 * anywhere by this function.
 */
fun writeText91(state: MutableState<String>, value: String) {
    state.value = value
}
