package be.pellatix.lfvp.live.interactor

import androidx.viewpager2.widget.FakeDrag

import be.pellatix.lfvp.cast.PopcornLfvpCastSender

import com.google.android.gms.internal.ads.zzacu

/** Asks the cast sender whether a cast session is currently active. */
internal suspend fun zzacu.isCurrentlyCasting() =
    ((this.zza as FakeDrag).mScrollEventAdapter as PopcornLfvpCastSender).hasActiveCastSession()
