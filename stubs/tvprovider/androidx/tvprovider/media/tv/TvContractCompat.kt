// Stand-in for androidx.tvprovider (not served by a registry): the contract names the app reads,
// taken from the platform's android.media.tv.TvContract.
package androidx.tvprovider.media.tv

import android.media.tv.TvContract
import android.net.Uri
import android.provider.BaseColumns

object TvContractCompat {
    object Channels {
        const val _ID: String = BaseColumns._ID
        const val COLUMN_DISPLAY_NAME: String = TvContract.Channels.COLUMN_DISPLAY_NAME
        @JvmField val CONTENT_URI: Uri = TvContract.Channels.CONTENT_URI
    }

    object PreviewPrograms {
        @JvmField val CONTENT_URI: Uri = TvContract.PreviewPrograms.CONTENT_URI
    }
}
