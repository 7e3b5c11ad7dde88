package com.raldano.management.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** 通知各处刷新消息未读角标 */
object MessageUnreadRefreshBus {
    private val _pulse = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val pulse: SharedFlow<Unit> = _pulse.asSharedFlow()

    fun notifyChanged() {
        _pulse.tryEmit(Unit)
    }
}
