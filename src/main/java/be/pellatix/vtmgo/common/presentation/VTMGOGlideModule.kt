/*
 * Sets up Glide's caches for the app: the memory cache is sized by a calculator limited to one
 * screen's worth of images, and the disk cache lives in the app's internal cache directory.
 */
package be.pellatix.vtmgo.common.presentation

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

class VTMGOGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(1F)
            .build()

        val memoryCacheSizeBytes = calculator.memoryCacheSize
        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes.toLong()))
        // The disk cache is capped at 50L * 1024 * 1024 = 52,428,800 bytes, and the Long literal
        // keeps the product in Long arithmetic.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 50L * 1024 * 1024))
    }
}
