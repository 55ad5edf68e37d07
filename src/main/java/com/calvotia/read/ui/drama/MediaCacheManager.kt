/*
 * Turns on the player's global disk cache once per process and keeps a bounded set of registered
 * URL hashes. registerUrl stores the MD5 of a URL's sanitized form. The hash callback that init
 * installs returns that stable hash for registered URLs and the full-URL hash for the rest, so
 * registering a URL before it plays decides its cache key.
 */
package com.calvotia.read.ui.drama

import android.content.Context
import com.aliyun.player.AliPlayerGlobalSettings
import java.io.File

object MediaCacheManager {
    val urlMd5Cache = LruUrlCache(256)
    private var cacheInitialized = false

    @Synchronized
    fun init(context: Context) {
        if (cacheInitialized) return
        // 已登记的媒体按规整后地址的 MD5 命中缓存，其余地址按完整 URL 计算
        AliPlayerGlobalSettings.setCacheUrlHashCallback { url ->
            val stableHash = LruUrlCache.md5Hex(UrlSanitizer.sanitizeUrl(url))
            val registered = synchronized(urlMd5Cache) {
                urlMd5Cache.hashes.containsKey(stableHash)
            }
            // For example, a URL that sanitizes to a registered form gets the stable key, while an
            // unregistered one keeps its full-URL key.
            if (registered) stableHash else LruUrlCache.md5Hex(url)
        }
        val cacheDir = File(context.applicationContext.cacheDir, "short_drama_media")
        if (!cacheDir.isDirectory && !cacheDir.mkdirs()) {
            DebugLog.logDebug("缓存目录创建失败，使用正常网络播放")
            // cacheInitialized stays false here, so a later init call tries again.
            return
        }
        AliPlayerGlobalSettings.setCacheFileClearConfig(
            0L, 500L, 1024L
        )
        AliPlayerGlobalSettings.enableLocalCache(true, 0, cacheDir.absolutePath)
        cacheInitialized = true
        DebugLog.logDebug(
            "本地缓存已开启：maxCapacityMB=500, " +
                "freeStorageMB=1024, " +
                "已登记媒体使用稳定MD5，密钥URL保留完整身份"
        )
    }

    fun registerUrl(url: String) {
        synchronized(urlMd5Cache) {
            urlMd5Cache.hashes[LruUrlCache.md5Hex(UrlSanitizer.sanitizeUrl(url))] = Unit
            // 超出容量时移除最久未使用的记录
            while (urlMd5Cache.hashes.size > urlMd5Cache.maxSize) {
                // The first key is the least recently used, because put and get move keys to the
                // end and containsKey does not.
                urlMd5Cache.hashes.remove(urlMd5Cache.hashes.keys.first())
            }
        }
    }

}
