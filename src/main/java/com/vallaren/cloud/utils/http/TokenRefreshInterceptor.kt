/*
 * An OkHttp interceptor that starts a token refresh before passing a request on, but only when the
 * session is logged in and its token is close to expiry. Requests whose URL contains the token
 * endpoint path are excluded, so the refresh call does not trigger itself again.
 */
package com.vallaren.cloud.utils.http

import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.store.UserSessionStore
import okhttp3.Interceptor
import okhttp3.Response

class TokenRefreshInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        
        // 检查token是否需要刷新（刷新token的请求本身除外）
        if (UserSessionStore.getInstance().isLoggedIn() && 
            UserSessionStore.getInstance().isTokenExpiring() &&
            !request.url.toString().contains("v3/api/oauth2/token")) {
            
            // 获取refresh token
            val refreshToken: String = UserSessionStore.getInstance().getRefreshToken()
            // An empty refresh token skips the refresh, and the request still goes on.
            if (refreshToken.isNotEmpty()) {
                UserApi.refreshToken(refreshToken, false)
            }
        }
        
        // The original request is passed on unchanged, so it keeps whatever headers it had before
        // any refresh.
        return chain.proceed(request)
    }
}
