/*
 * On each click, seeks the cast media back by lastClickTime milliseconds, and does nothing when
 * there is no remote client or media session.
 */
package be.pellatix.lfvp.common

import android.view.View
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import kotlin.math.max

internal class SeekBackwardOnClickListener(
    private val mediaController: UIMediaController,
    var lastClickTime: Long,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val remoteMediaClient = mediaController.getRemoteMediaClient()
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
            return
        }
        if (remoteMediaClient.zzw()) {
            // When zzw() is true, the target is floored at zza_4.zze() plus zza_4.zzd(). For
            // example, position 60000 with lastClickTime 30000 asks for 30000 unless that floor is
            // higher.
            val position = remoteMediaClient.getApproximateStreamPosition() - lastClickTime
            val streamDuration = mediaController.zza_4.zzd()
            remoteMediaClient.seek(max(position, mediaController.zza_4.zze() + streamDuration));
        } else {
            remoteMediaClient.seek(remoteMediaClient.approximateStreamPosition - lastClickTime);
        }
    }
}
