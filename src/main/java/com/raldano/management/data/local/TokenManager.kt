package com.raldano.management.data.local

import android.content.Context
import android.content.SharedPreferences

/** 登录令牌与「记住密码」凭据，保存在 SharedPreferences */
class TokenManager(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)

    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    fun saveToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }

    fun isLoggedIn(): Boolean = getToken() != null

    /** 退出登录：清除令牌；勾选了「记住密码」时保留已保存的用户名和密码 */
    fun clearAll() {
        val editor = prefs.edit().clear()
        if (shouldRememberPassword()) {
            editor.putBoolean(KEY_REMEMBER, true)
                .putString(KEY_USERNAME, getSavedUsername())
                .putString(KEY_PASSWORD, getSavedPassword())
        }
        editor.apply()
    }

    /** remember 为 false 时清除已保存的用户名和密码 */
    fun saveCredentials(username: String, password: String, remember: Boolean) {
        val editor = prefs.edit().putBoolean(KEY_REMEMBER, remember)
        if (remember) {
            editor.putString(KEY_USERNAME, username).putString(KEY_PASSWORD, password)
        } else {
            editor.remove(KEY_USERNAME).remove(KEY_PASSWORD)
        }
        editor.apply()
    }

    fun shouldRememberPassword(): Boolean = prefs.getBoolean(KEY_REMEMBER, false)

    fun getSavedUsername(): String? = prefs.getString(KEY_USERNAME, null)

    fun getSavedPassword(): String? = prefs.getString(KEY_PASSWORD, null)

    private companion object {
        const val KEY_TOKEN = "access_token"
        const val KEY_REMEMBER = "remember_password"
        const val KEY_USERNAME = "saved_username"
        const val KEY_PASSWORD = "saved_password"
    }
}
