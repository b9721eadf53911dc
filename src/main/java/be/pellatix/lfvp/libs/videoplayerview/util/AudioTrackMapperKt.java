/*
 * Returns an audio track mapper by capturing the given resources and app locale, together with the
 * value 21, in an instance of a shared synthetic lambda class.
 */
package be.pellatix.lfvp.libs.videoplayerview.util;

import android.content.res.Resources;

import be.pellatix.lfvp.login.domain.HandleLogoutInteractorKt$$ExternalSyntheticLambda0;

import java.util.Locale;

public abstract class AudioTrackMapperKt {
    public static final HandleLogoutInteractorKt$$ExternalSyntheticLambda0 audioTrackMapper(Locale appLocale, Resources resources) {
        return new HandleLogoutInteractorKt$$ExternalSyntheticLambda0(21, resources, appLocale);
    }
}
