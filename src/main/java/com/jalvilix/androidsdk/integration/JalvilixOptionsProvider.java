/*
 * Supplies the Google Cast framework with its options: a receiver application id read from string
 * resources, and media options whose notification and expanded controller both open
 * CastControllerActivity. The notification carries a play/pause toggle and a stop-casting action,
 * and no extra session providers are given.
 */
package com.jalvilix.androidsdk.integration;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.Arrays;
import java.util.List;

import cast.CastControllerActivity;
import resources.ControlBarStrings;

public class JalvilixOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                                          "com.google.android.gms.cast.framework.action.STOP_CASTING"), new int[]{0,1})
                .setTargetActivityClassName(CastControllerActivity.class.getName())
                .build();

        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(CastControllerActivity.class.getName())
                        .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(ControlBarStrings.app_id))
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null adds no session providers beyond those the framework builds from the
        // options above.
        return null;
    }
}
