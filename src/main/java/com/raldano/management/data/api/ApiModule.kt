/*
 * Builds the network stack as application-wide singletons. Gson and the token store feed the
 * OkHttp client, the client and Gson build Retrofit, and Retrofit creates the ApiService
 * implementation. The client's first interceptor adds app identity headers and the bearer token,
 * logs each call and, on failure, peeks at the error body, passing 403 bodies to the upgrade
 * notifier. The second interceptor logs full request and response bodies with the Authorization
 * header masked.
 */
package com.raldano.management.data.api

import android.content.Context
import android.util.Log
import com.raldano.management.data.local.TokenManager
import com.raldano.management.util.AppUpgradeNotifier
import com.raldano.management.util.Config
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    // 从 Config 文件读取 BASE_URL，便于维护和切换环境
    private val BASE_URL: String
        get() = Config.BASE_URL
    
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun provideTokenManager(@ApplicationContext context: Context): TokenManager {
        return TokenManager(context)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        tokenManager: TokenManager
    ): OkHttpClient {
        // The header interceptor is added first, so this logger sees the Authorization header it
        // added; that is why the header is redacted here.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            redactHeader("Authorization")
        }
        
        val headerInterceptor = Interceptor { chain ->
            val original = chain.request()
            val requestBuilder = original.newBuilder()
            
            // 添加应用版本 header（用于版本检查）
            val appVersion = "2.2.0"
            val buildNumber = "4"
            requestBuilder.addHeader("User-Agent", "ClothingManagement-Android/$appVersion (build $buildNumber)")
            requestBuilder.addHeader("X-App-Version", appVersion)
            requestBuilder.addHeader("X-App-Build", buildNumber)
            requestBuilder.addHeader("X-App-Platform", "android")
            
            // 添加Token（如果存在）
            val token = tokenManager.getToken()
            // With no stored token, the request goes out without Authorization and the server
            // decides how to treat it.
            if (token != null) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }
            
            // 如果是 ngrok URL，添加跳过警告的 header
            if (BASE_URL.contains("ngrok")) {
                requestBuilder.addHeader("ngrok-skip-browser-warning", "true")
            }
            
            val request = requestBuilder.build()
            
            // 记录请求信息（不记录 Authorization）
            Log.d("ApiModule", "请求: ${request.method} ${request.url}")
            // Only a rebuilt copy of the headers has Authorization removed; the request actually
            // sent keeps it.
            Log.d("ApiModule", "Headers: ${request.headers.newBuilder().removeAll("Authorization").build()}")
            
            // 执行请求
            val response = chain.proceed(request)
            
            // 记录响应信息（然后通过peekBody读取，不消费原始body）
            Log.d("ApiModule", "响应: ${response.code} ${response.message}")
            if (!response.isSuccessful) {
                Log.e("ApiModule", "请求失败: ${response.code} ${response.message}")
                // 读取错误响应体（使用peekBody避免消费原始body，保留用于后续解析）
                try {
                    // peekBody copies up to 1 MB without consuming the body, so Retrofit can still
                    // parse the error. A 3 MB body is logged only up to its first 1 MB.
                    val errorBody = response.peekBody(1024 * 1024L).string() // 最多读取1MB
                    if (errorBody.isNotEmpty()) {
                        Log.e("ApiModule", "错误响应体: $errorBody")
                    }
                    // API 返回 403 时通常表示需要升级 App
                    if (response.code == 403) {
                        // The body is forwarded even when empty, so the notifier must handle an
                        // empty string.
                        AppUpgradeNotifier.notifyFromJsonBody(403, errorBody)
                    }
                } catch (e: Exception) {
                    // Read failures are only logged, and the response is still returned to the
                    // caller unchanged.
                    Log.e("ApiModule", "无法读取错误响应体: ${e.message}")
                }
            }
            
            response
        }
        
        // With a read timeout of 600 s, a silent server can hold one call for ten minutes before
        // it fails.
        return OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(600, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .build()
    }
    
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // 记录使用的 BASE_URL（用于调试）
        android.util.Log.d("ApiModule", "使用 BASE_URL: $BASE_URL")
        
        // The base URL is read once here. Retrofit rejects a base URL whose path does not end in a
        // slash, so Config must keep that trailing slash.
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
    
    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService {
        // Retrofit builds the interface's implementation from its annotations; call behaviour is
        // defined there, not in this module.
        return retrofit.create(ApiService::class.java)
    }
}
