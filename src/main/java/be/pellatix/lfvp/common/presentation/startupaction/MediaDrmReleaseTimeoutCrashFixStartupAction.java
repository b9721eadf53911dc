package be.pellatix.lfvp.common.presentation.startupaction;

import be.pellatix.lfvp.videoplayer.util.MediaDrmReleaseTimeoutCrashFix;
import be.pellatix.vtmgo.VtmGoApplication;

/**
 * Install once per process: each call wraps whatever handler is current, so a second call would
 * wrap the handler again.
 */
public final class MediaDrmReleaseTimeoutCrashFixStartupAction implements StartupAction {
    public static final MediaDrmReleaseTimeoutCrashFixStartupAction INSTANCE = new MediaDrmReleaseTimeoutCrashFixStartupAction();

    @Override
    public final void onApplicationCreated(VtmGoApplication application) {
        // Wrap the current default handler so it still receives the exceptions the fix does not handle.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is null when none was set, and it is passed on as is.
        Thread.setDefaultUncaughtExceptionHandler(new MediaDrmReleaseTimeoutCrashFix(defaultUncaughtExceptionHandler));
    }
}
