package be.pellatix.vtmgo

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * The device's Widevine, which Robolectric's MediaDrm lacks (its native part answers nothing, so a session never
 * opens): a session opens, its plugin tells its version and its key request carries the stream's init data. It is
 * given no licence here.
 */
@Implements(MediaDrm::class)
class WidevineMediaDrm {
    @Implementation
    protected fun openSessionNative(level: Int): ByteArray = byteArrayOf(1)

    @Implementation
    protected fun getPropertyString(name: String): String = if (name == "version") "18.0.0" else ""

    @Implementation
    protected fun getKeyRequestNative(scope: ByteArray, init: ByteArray?, mimeType: String?, keyType: Int, optional: HashMap<String, String>?): MediaDrm.KeyRequest =
        ReflectionHelpers.callConstructor(MediaDrm.KeyRequest::class.java).apply {
            ReflectionHelpers.setField(this, "mData", init)
            ReflectionHelpers.setField(this, "mDefaultUrl", "")
            ReflectionHelpers.setField(this, "mRequestType", MediaDrm.KeyRequest.REQUEST_TYPE_INITIAL)
        }
}
