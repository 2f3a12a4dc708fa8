/*
 * Resolves hostnames for OkHttp and pins a fixed set of managed hosts to one remembered address,
 * held in memory and in AppSettingsStore. lookup asks resolveCachedIp, which reads the map first
 * and falls back to the store, filling the map on a hit. When nothing is cached, the system
 * resolver runs and its first address is written to both layers. Lookup failures, evictForUrl and
 * clearCache empty both layers, while reset empties only the map, so the next lookup reloads from
 * the store.
 */
package com.vallaren.cloud.utils.http

import android.text.TextUtils
import com.vallaren.cloud.store.AppSettingsStore
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

object CachingDns : Dns {

    /**
     * Keyed by hostname, with the address stored as text; a concurrent map lets parallel lookups
     * read and write it without extra locking.
     */
    private val hostCache: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Clears the store entry only when the map holds the host, so an address that exists only in
     * the store stays in place.
     */
    private fun evictHost(hostname: String) {
        if (hostCache.containsKey(hostname)) {
            hostCache.remove(hostname)
            AppSettingsStore.saveTimedValue(hostname, "")
        }
    }

    /**
     * Returns an empty string for unmanaged hosts and for hosts with no address in either layer;
     * an empty map value counts as a miss and triggers the store read.
     */
    private fun resolveCachedIp(hostname: String): String {
        var resultIp: String? = ""
        if (isManagedHost(hostname)) {
            val value = hostCache[hostname]
            if (TextUtils.isEmpty(value)) {
                val timedIp = AppSettingsStore.getTimedValue(hostname)
                if (!TextUtils.isEmpty(timedIp)) {
                    hostCache[hostname] = timedIp
                    resultIp = timedIp
                }
            } else {
                resultIp = value
            }
        }
        return resultIp ?: ""
    }

    private fun isManagedHost(hostname: String): Boolean {
        return hostname == "api.backend.example"
                || hostname == "login.backend.example"
                || hostname == "service.backend.example"
                || hostname == "api-global.backend.example"
                || hostname == "login-global.backend.example"
                || hostname == "status.backend.example"
    }

    fun clearCache() {
        hostCache.clear()
        AppSettingsStore.saveTimedValue("status.backend.example", "")
        AppSettingsStore.saveTimedValue("login.backend.example", "")
        AppSettingsStore.saveTimedValue("login-global.backend.example", "")
        AppSettingsStore.saveTimedValue("api.backend.example", "")
        AppSettingsStore.saveTimedValue("api-global.backend.example", "")
        AppSettingsStore.saveTimedValue("service.backend.example", "")
    }

    fun evictForUrl(url: String) {
        if (url.startsWith("https://login.backend.example")) {
            evictHost("login.backend.example")
        } else if (url.startsWith("https://login-global.backend.example")) {
            evictHost("login-global.backend.example")
        } else if (url.startsWith("https://api.backend.example")) {
            evictHost("api.backend.example")
        } else if (url.startsWith("https://api-global.backend.example")) {
            evictHost("api-global.backend.example")
        } else if (url.startsWith("https://service.backend.example")) {
            evictHost("service.backend.example")
        } else if (url.startsWith("https://status.backend.example")) {
            evictHost("status.backend.example")
        }
    }

    // Managed hosts are resolved from the cached address first; otherwise the system
    // resolver is used and its first address is cached.
    override fun lookup(hostname: String): List<InetAddress> {
        val managedHost = isManagedHost(hostname)
        if (managedHost) {
            val cachedIp = resolveCachedIp(hostname)
            if (!TextUtils.isEmpty(cachedIp)) {
                try {
                    // The cached value is a literal address, so getAllByName parses it without a
                    // DNS query.
                    return InetAddress.getAllByName(cachedIp).toList()
                } catch (e: UnknownHostException) {
                    // The bad address is dropped from both layers before rethrowing, so the next
                    // lookup goes to the system resolver.
                    hostCache.remove(hostname)
                    AppSettingsStore.saveTimedValue(hostname, "")
                    throw e
                } catch (e: java.lang.NullPointerException) {
                    hostCache.remove(hostname)
                    AppSettingsStore.saveTimedValue(hostname, "")
                    // Wrapped as UnknownHostException, the type lookup callers expect, with the
                    // original kept as cause.
                    val e2 = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                    e2.initCause(e)
                    throw e2
                }
            }
        }
        val requestTime = System.currentTimeMillis()
        val lookup = Dns.SYSTEM.lookup(hostname)
        // Only the first resolved address is remembered, so later cached lookups return just that
        // one.
        if (managedHost && lookup.isNotEmpty()) {
            val hostAddress = lookup[0].hostAddress
            if (!TextUtils.isEmpty(hostAddress)) {
                hostCache[hostname] = hostAddress
                AppSettingsStore.saveTimedValue(hostname, hostAddress)
            }
        }
        return lookup
    }

    /**
     * Returns this object so the call can be chained.
     */
    fun reset(): CachingDns {
        hostCache.clear()
        return this
    }

}
