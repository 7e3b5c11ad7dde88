/*
 * Gson type token that carries Map<String, String> for generic deserialization.
 */
package com.raldano.management.ui.screens.home

import com.google.gson.reflect.TypeToken

class HomeViewModelLoadCityOptionsIfNeededMapTypeClosure1x1 internal constructor() : TypeToken<Map<String, String>>()
