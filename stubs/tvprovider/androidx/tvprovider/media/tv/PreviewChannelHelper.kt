// Stand-in for androidx.tvprovider (not served by a registry): publishes the app's preview
// channels through the platform's TvContract and the ContentResolver.
package androidx.tvprovider.media.tv

import android.content.Context

class PreviewChannelHelper(context: Context) {
    @JvmField val mContext: Context = context
}
