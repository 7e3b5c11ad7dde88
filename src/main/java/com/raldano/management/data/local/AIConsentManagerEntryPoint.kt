package com.raldano.management.data.local

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** 供非注入代码获取 [AIConsentManager] */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AIConsentManagerEntryPoint {
    fun aiConsentManager(): AIConsentManager
}
