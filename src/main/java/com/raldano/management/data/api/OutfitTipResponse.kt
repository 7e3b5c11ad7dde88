package com.raldano.management.data.api

// 穿搭建议
data class OutfitTipResponse(val text: String)
