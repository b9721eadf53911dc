/*
 * Configures the image loader's builder with an LruMemoryCache sized by CacheSizeCalculator, with
 * memoryCacheScreens set to 2, and a DiskCacheFactory given 52428800 bytes.
 */
package be.pellatix.vtmgo.common.presentation

import android.content.Context
import com.bumptech.glide.d_2
import imagecache.CacheSizeCalculator
import imagecache.DiskCacheFactory
import imagecache.LruMemoryCache
import imageloader.ImageLoaderModule

class GlideModule : ImageLoaderModule() {
    override fun applyOptions(context: Context, builder: d_2) {
        val memorySize = CacheSizeCalculator.Builder(context).apply {
            memoryCacheScreens = 2F
        }
        val calculator = CacheSizeCalculator(memorySize)
        builder.f = LruMemoryCache(calculator.memoryCacheSize)
        // 50 MB disk cache
        builder.i = DiskCacheFactory(context, 52428800)
    }
}
