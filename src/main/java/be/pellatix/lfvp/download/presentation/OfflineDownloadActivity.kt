/*
 * Shows the offline download layout, then sets which screen orientations the activity allows.
 */
package be.pellatix.lfvp.download.presentation

import android.content.pm.ActivityInfo
import android.os.Bundle

import be.pellatix.lfvp.download.R

import c0.b.k.f_2
import c0.e0.t

class OfflineDownloadActivity : f_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_offline_download)

        // When t.R0(this) returns true, the user's orientation choice applies; otherwise the
        // screen stays in portrait.
        requestedOrientation = if (t.R0(this)) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
