package be.pellatix.lfvp.common.presentation.util

import android.content.Context
import android.widget.ImageView

import androidx.room.util.StringUtil

import net.pellatix.popcorn.helper.ImageLoader

class PopcornCoilImageLoader(val appContext: Context) : ImageLoader {

    override fun loadBitmap(url: String, bitmapLoadedCallback: (bitmap: Any?) -> Unit, failureCallback: (() -> Unit)) {
        StringUtil.loadRemoteImage(appContext, url, bitmapLoadedCallback) { failureCallback() }
    }

    override fun onImageLoadRequired(view: ImageView, url: String) {
        view.apply {
            // Scale type is set before the load starts, so the loaded image fills the view and is
            // cropped rather than letterboxed.
            scaleType = ImageView.ScaleType.CENTER_CROP
            StringUtil.loadRemoteImage(view, url)
        }
    }
}
