/*
 * Holds the avatar menu's expanded state and opens that menu whenever it is invoked as a plain
 * click lambda.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

/**
 * 点击头像时打开菜单的回调器；将 [avatarMenuExpanded] 设为 true。
 *
 * @param avatarMenuExpanded 控制头像菜单展开状态的可变状态
 */
internal class OpenAvatarMenu(
    private val avatarMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setAvatarMenuExpanded(avatarMenuExpanded, true)
    }
}
