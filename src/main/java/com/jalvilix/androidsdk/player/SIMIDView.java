/*
 * Hosts a SIMID interactive ad creative inside a WebView and runs the player side of its message
 * protocol. Outgoing messages go through sendToCreative, which posts them to the main thread only
 * while a session id is set. handleMessage routes incoming creative messages through getMethodId
 * to one case per method. Player requests that expect an answer are recorded in pendingRequests by
 * method name, and later resolves are matched against them to step through createSession, init,
 * startCreative and then durationchange. sequenceNumber numbers every outgoing message and is
 * cleared with the other session fields when an end-of-ad request is resolved.
 */
package com.jalvilix.androidsdk.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.emoji2.text.c_2;

import com.jalvilix.androidsdk.integration.EventDispatcher;
import com.jalvilix.androidsdk.integration.SdkConfig;
import com.jalvilix.androidsdk.integration.VideoEvent;

import admodel.AdItem;

import ads.SimidCreative;

import bundles.BundleHelper;

import events.DataEvent;

import resources.StringResources;

import java.util.ArrayList;
import java.util.HashMap;

import logging.AnvatoLogger;

import messageargs.ClickThruArgs;
import messageargs.ErrorArgs;
import messageargs.InitArgs;
import messageargs.MediaTimeArgs;
import messageargs.NavigationArgs;
import messageargs.ResizeArgs;
import messageargs.ResizeRequestArgs;
import messageargs.ResolveArgs;
import messageargs.StopArgs;
import messageargs.TrackingArgs;
import messageargs.VolumeArgs;

import messaging.CreativeMessage;
import messaging.PlayerMessage;

import playback.AnvatoVideoSession;
import playback.ControlBarCallbacks;
import playback.FullscreenState;
import playback.MediaPlayerManager;
import playback.SimidJavascriptInterface;
import playback.SimidViewRunnable;
import playback.SimidWebViewClient;

import simiddata.CreativeData;
import simiddata.Dimensions;
import simiddata.EnvironmentData;
import simiddata.SkippableState;

import tasks.TaskRunnable;

/**
 * The WebView itself is the creative's surface. Its position and size follow containerDimension,
 * which is filled in from the parent view or from the creative's resize requests.
 */
public class SIMIDView extends WebView {
    public static final int DEFAULT_FLAGS;
    private static final String TAG = "SIMID";
    /**
     * Each outgoing message takes the next value, through a pre-increment at the call site. It
     * returns to 0 when a session ends, and sendToCreative takes one back when it drops a message.
     */
    public long sequenceNumber = 0L;
    /**
     * An empty string means no session is open. sendToCreative then drops every message, and
     * onPause, onResume and setVideoPlayhead send nothing.
     */
    public String sessionId;
    public boolean muted;
    public FullscreenState fullscreenState;
    public SimidCreative creativeData;
    public Dimensions containerDimension;
    public Dimensions adDimension;
    /**
     * Maps a method name to the message id of a request still waiting for its answer. Keys include
     * player requests such as SIMID:Player:init and the creative's own fullscreen requests, which
     * setFullscreenState answers later.
     */
    public final HashMap pendingRequests = new HashMap<>();
    public c_2 session;

    /**
     * Every message to the creative and every layout change is posted to this main-thread handler,
     * so callers on any thread can send without touching the WebView directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    static {
        DEFAULT_FLAGS = 0;
    }

    public SIMIDView(Context context, AttributeSet attrs) {
        super(context, attrs);

        SimidJavascriptInterface jsBridge = new SimidJavascriptInterface(this);

        sessionId = "";
        muted = true;
        fullscreenState = FullscreenState.FULLSCREEN_UNSUPPORTED;

        // A colour of 0 is fully transparent, so the video behind stays visible wherever the
        // creative draws nothing.
        setBackgroundColor(0);

        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // The creative's script reaches the bridge under the global name parent.
        addJavascriptInterface(jsBridge, "parent");

        setWebViewClient(new SimidWebViewClient(this));

        // Starts the view with the same empty session state that the end-of-ad branch of
        // handleMessage restores.
        creativeData = null;
        sessionId = "";
        sequenceNumber = 0L;
        muted = true;
        pendingRequests.clear();
        containerDimension = null;
        adDimension = null;
    }

    /**
     * Clearing the component and the selector leaves the intent implicit. Together with the
     * BROWSABLE category, it can only resolve to an activity that accepts links from a browser.
     */
    private static Intent browsableViewIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    /**
     * The parent must already be attached and must be a View, or the cast fails. The float
     * position is cut to a long; for example, x = 12.7 becomes 12.
     */
    private Dimensions getParentDimension() {
        View parent = (View) this.getParent();
        return new Dimensions((long) parent.getX(), (long) parent.getY(), parent.getWidth(), parent.getHeight());
    }

    /**
     * Removes the entry and returns its id. If the name is absent, or its value is not a Long so
     * the cast throws, it returns -1.
     */
    public final long takePendingId(String methodName) {
        try {
            Long pendingId = (Long) pendingRequests.remove(methodName);

            if (pendingId != null) {
                return pendingId;
            }
        } catch (Exception err) { }
        return -1;
    }


    /**
     * Removes the entry only when its id equals messageId. A resolve meant for a different request
     * therefore leaves this one waiting.
     */
    private boolean takePendingIfMatches(String methodName, long messageId) {
        Object pendingId = pendingRequests.get(methodName);
        if (pendingId instanceof Long && (Long) pendingId == messageId) {
            pendingRequests.remove(methodName);
            return true;
        }
        return false;
    }

    /**
     * Sends Media:ended first and then Player:adStopped. The id recorded as pending is the same
     * value handed to serialize, so the creative's resolve of it reaches the session-clearing
     * branch of handleMessage.
     */
    public final void stopAd(int reason) {
        final PlayerMessage endedRequest = new PlayerMessage(
                sessionId, ++sequenceNumber, "SIMID:Media:ended", null, 0
        );
        sendToCreative(endedRequest.serialize(sequenceNumber));

        // Stop the creative
        final StopArgs params = new StopArgs(reason);

        final PlayerMessage request = new PlayerMessage(
                sessionId, ++sequenceNumber, "SIMID:Player:adStopped", params, 1
        );
        pendingRequests.put("SIMID:Player:adStopped", ++sequenceNumber);
        sendToCreative(request.serialize(sequenceNumber));
    }

    /**
     * The actual reset is done on the main thread by SimidViewRunnable with code 1.
     */
    public final void reset() {
        handler.post(new SimidViewRunnable(this, 1));
    }

    /**
     * When there is no session, the message is dropped and sequenceNumber is stepped back, undoing
     * the pre-increment the caller made for it. For example, 5 becomes 6 for the message and then
     * returns to 5.
     */
    public final void sendToCreative(String message) {
        if(sessionId == null || sessionId.isEmpty()){
             --sequenceNumber;
            return;
        }
        try {
            // Time updates are left out of the log because setVideoPlayhead sends one for every
            // playhead report.
            if (!message.contains("SIMID:Media:timeupdate")) {
                AnvatoLogger.info(TAG, "To-Creative: " + message);
            }
            handler.post(new TaskRunnable(2, this, message));
        }
        catch (Throwable throwable) {
            // If posting fails, session.K() is called before the error is logged.
            session.K();
            AnvatoLogger.error(TAG, throwable.getMessage());
        }
    }

    /**
     * containerDimension is filled from the parent only when it is still null, so a size set by a
     * resize request wins. Layout params must already exist; width and height are cut to int.
     */
    public final void applyDimension() {
        View parent = (View) this.getParent();

        if (containerDimension == null) {
            containerDimension = new Dimensions((long) parent.getX(), (long) parent.getY(), parent.getWidth(), parent.getHeight());
        }

        this.setX(containerDimension.x);
        this.setY(containerDimension.y);

        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = (int) containerDimension.width;
        layoutParams.height = (int) containerDimension.height;

        this.setLayoutParams(layoutParams);
    }

    /**
     * Posts SimidViewRunnable with code 3. The layout change happens later on the main thread, not
     * before this method returns.
     */
    public final void syncLayout() {
        handler.post(new SimidViewRunnable(this, 3));
    }

    @Override
    public final void onPause() {
        // The appBackgrounded notice is sent before super.onPause(), while the page is still
        // running.
        if (!sessionId.isEmpty()) {
            final PlayerMessage request = new PlayerMessage(
                    ++sequenceNumber, sessionId, "SIMID:Player:appBackgrounded", 1
            );
            sendToCreative(request.serialize(sequenceNumber));
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super.onResume() runs first so the page is active again before it gets appForegrounded.
        super.onResume();
        if (!sessionId.isEmpty()) {
            final PlayerMessage request = new PlayerMessage(
                    ++sequenceNumber, sessionId, "SIMID:Player:appForegrounded", 1
            );
            sendToCreative(request.serialize(sequenceNumber));
        }
    }


    /**
     * Setting the current state again returns early without resolving anything. Only ON and OFF
     * answer a waiting request; FULLSCREEN_UNSUPPORTED is just stored.
     */
    public void setFullscreenState(FullscreenState state) {
        if (fullscreenState == state) {
            return;
        }
        fullscreenState = state;

        Long requestId;
        switch (state) {
            case FULLSCREEN_ON:
                // The id stored here is the creative's own message id from requestFullScreen. The
                // resolve carries it back in ResolveArgs so the creative can match its request.
                requestId = (Long) pendingRequests.remove("SIMID:Creative:requestFullScreen");
                if (requestId != null) {
                    PlayerMessage resolveRequest = new PlayerMessage(
                            sessionId, ++sequenceNumber, "resolve", new ResolveArgs(requestId), 1
                    );
                    sendToCreative(resolveRequest.serialize(sequenceNumber));
                }
                break;
            case FULLSCREEN_OFF:
                requestId = (Long) pendingRequests.remove("SIMID:Creative:requestExitFullscreen");
                if (requestId != null) {
                    PlayerMessage resolveRequest = new PlayerMessage(
                            sessionId, ++sequenceNumber, "resolve", new ResolveArgs(requestId), 1
                    );
                    sendToCreative(resolveRequest.serialize(sequenceNumber));
                }
                break;
        }

    }

    public void setIsMuted(boolean isMuted){
        muted = isMuted;
    }

    /**
     * Prefers the ad-relative adTsMs over the stream time ts when present. It converts
     * milliseconds to seconds; for example, 12500 ms becomes 12.5.
     */
    public void setVideoPlayhead(Bundle bundle) {
        if (!sessionId.isEmpty()) {
            final long currentTime = bundle.getLong("ts");

            long currentAdTime = currentTime;
            if(bundle.containsKey("adTsMs")){
                currentAdTime = bundle.getLong("adTsMs");

            }

            final MediaTimeArgs params = new MediaTimeArgs((float) currentAdTime / 1000, 1);

            final PlayerMessage request = new PlayerMessage(
                    sessionId, ++sequenceNumber, "SIMID:Media:timeupdate", params, 0
            );
            sendToCreative(request.serialize(sequenceNumber));
        }
    }

    /**
     * Maps a protocol method name to its case label in handleMessage. Any unlisted name gives -1,
     * which reaches the default case.
     */
    private static int getMethodId(String method) {
        switch (method) {
            case "createSession":
                return 0x0;
            case "resolve":
                return 0x1;
            case "reject":
                return 0x2;
            case "SIMID:Creative:requestSkip":
                return 0x3;
            case "SIMID:Creative:requestPlay":
                return 0x4;
            case "SIMID:Creative:requestPause":
                return 0x5;
            case "SIMID:Creative:requestStop":
                return 0x6;
            case "SIMID:Creative:requestResize":
                return 0x7;
            case "SIMID:Creative:expandNonlinear":
                return 0x8;
            case "SIMID:Creative:collapseNonlinear":
                return 0x9;
            case "SIMID:Creative:getMediaState":
                return 0xa;
            case "SIMID:Creative:fatalError":
                return 0xb;
            case "SIMID:Creative:clickThru":
                return 0xc;
            case "SIMID:Creative:requestFullScreen":
                return 0xd;
            case "SIMID:Creative:requestExitFullscreen":
                return 0xe;
            case "SIMID:Creative:log":
                return 0xf;
            case "SIMID:Creative:requestNavigation":
                return 0x10;
            case "SIMID:Creative:requestChangeVolume":
                return 0x11;
            case "SIMID:Creative:reportTracking":
                return 0x12;
            case "SIMID:Creative:requestChangeAdDuration":
                return 0x13;
            default:
                return -1;
        }
    }

    /**
     * Messages with an empty session id are ignored, including a createSession without one. Every
     * reply takes the next sequenceNumber through a pre-increment.
     */
    public static void handleMessage(SIMIDView view, CreativeMessage message) {
        if (message.sessionId.isEmpty()) {
            return;
        }
        final String method = message.type;

        switch (getMethodId(method)) {
            case 0x0: {
                // The session id must be stored before the resolve is sent. Otherwise
                // sendToCreative would still see no session and drop it.
                view.sessionId = message.sessionId;

                view.sendToCreative(message.resolve(++view.sequenceNumber));

                view.containerDimension = view.getParentDimension();

                final boolean isFullscreen = view.fullscreenState == FullscreenState.FULLSCREEN_ON;

                // creativeData must be set before a session starts; it is read here for audio,
                // skippable, skipOffset, adParameters and the click-through URL.
                final boolean isMuted = view.creativeData.audio.muted;

                final EnvironmentData p = new EnvironmentData(view.containerDimension, view.adDimension, isFullscreen, isMuted,
                        view.creativeData.skippable ? SkippableState.adHandles : SkippableState.notSkippable);

                p.appId = view.getContext().getPackageName();
                int skipOffset = view.creativeData.skipOffset;
                // A negative offset means no skip offset is sent. The value splits into hours,
                // minutes and seconds; for example, 3725 gives 1, 2 and 5.
                if(skipOffset > -1){

                    int hours = skipOffset / 3600;
                    int minutes = (skipOffset % 3600) / 60;
                    int seconds = (skipOffset % 3600) % 60;
                    String skipString = view.getContext().getString(StringResources.skippFormatString);
                    p.skipOffset = String.format(skipString, hours, minutes, seconds);
                }

                final CreativeData params = new CreativeData(
                        view.creativeData.adParameters, view.creativeData.clickThroughUrl
                );

                final InitArgs param2 = new InitArgs(p, params);
                // The environment's muted flag is replaced by the view's own muted field,
                // overriding the creative's audio setting passed to the constructor.
                param2.environmentData.muted = view.muted;
                final PlayerMessage creativeRequest = new PlayerMessage(view.sessionId, ++view.sequenceNumber,
                        "SIMID:Player:init", param2, 1);
                // Recording init as pending lets the creative's resolve of it trigger
                // startCreative in the next case.
                view.pendingRequests.put("SIMID:Player:init", view.sequenceNumber);
                view.sendToCreative(creativeRequest.serialize(view.sequenceNumber));
                break;
            }
            case 0x1: {
                final ResolveArgs resolveResponse = (ResolveArgs) message.getArgs();
                // Checks the pending requests in order: init, then startCreative, then the
                // end-of-ad requests. The first one whose id matches decides the action.
                if(view.takePendingIfMatches("SIMID:Player:init", resolveResponse.messageId)){
                    final c_2 params2 = new c_2( 22);

                    final PlayerMessage request = new PlayerMessage(
                            view.sessionId, ++view.sequenceNumber, "SIMID:Player:startCreative", params2, 1
                    );
                    view.pendingRequests.put("SIMID:Player:startCreative", view.sequenceNumber);
                    view.sendToCreative(request.serialize(view.sequenceNumber));
                    break;
                }

                if(view.takePendingIfMatches("SIMID:Player:startCreative", resolveResponse.messageId)){
                    // Converts the duration from milliseconds to seconds; for example, 15000 ms
                    // becomes 15.0.
                    final float creativeDuration = (float) view.creativeData.durationMs / 1000;

                    final MediaTimeArgs params = new MediaTimeArgs(
                            creativeDuration, 0
                    );

                    PlayerMessage firstQuartile = new PlayerMessage(view.sessionId, ++view.sequenceNumber,
                            "SIMID:Media:durationchange", params, 0);
                    view.sendToCreative(firstQuartile.serialize(view.sequenceNumber));
                    // Posts SimidViewRunnable with code 0 after durationchange has been queued, so
                    // both run on the main thread in that order.
                    view.handler.post(new SimidViewRunnable(view, 0));

                    view.session.K();
                    break;
                }

                // The || chain stops at the first id that matches, so only that one entry is
                // removed before the whole map is cleared.
                if(view.takePendingIfMatches("SIMID:Player:fatalError", resolveResponse.messageId)
                        // end ad requests
                        || view.takePendingIfMatches("SIMID:Player:adSkipped", resolveResponse.messageId)
                        || view.takePendingIfMatches("SIMID:Player:adStopped", resolveResponse.messageId)){

                    // Restores every session field to the state the constructor sets, then posts
                    // the view reset.
                    view.creativeData = null;
                    view.sessionId = "";
                    view.sequenceNumber = 0L;
                    view.muted = true;
                    view.pendingRequests.clear();
                    view.containerDimension = null;
                    view.adDimension = null;
                    view.reset();
                }
                break;
            }
            case 0x2: {
                // Any reject from the creative is logged, after which the view is reset and
                // session.K() is called.
                final ErrorArgs rejectResponse = (ErrorArgs) message.getArgs();
                AnvatoLogger.info(TAG, "Reject: " + method + " reason: " + rejectResponse.toString());
                view.reset();
                view.session.K();
                break;
            }
            case 0x7: {
                // The container and creative areas are taken from the request before the fit
                // check, so they remain stored even when the request is rejected.
                view.containerDimension = ((ResizeRequestArgs) message.getArgs()).videoDimensions;
                view.adDimension = ((ResizeRequestArgs) message.getArgs()).creativeDimensions;

                // The container has to reach at least as far right and down as the requested creative area
                boolean canFit = view.containerDimension.height + view.containerDimension.y
                        >= view.adDimension.height + view.adDimension.y
                        && view.containerDimension.width + view.containerDimension.x
                        >= view.adDimension.width + view.adDimension.x;

                // Example: a container with x 0 and width 640 against a creative with x 100 and
                // width 600 gives 640 < 700, so the request is rejected.
                if (!canFit) {
                    view.sendToCreative(message.reject(++view.sequenceNumber));

                } else {
                    view.syncLayout();

                    view.sendToCreative(message.resolve(++view.sequenceNumber));
                }
                break;
            }
            case 0x8:
                // Expansion goes ahead only if the media pauses. The expansion work is then posted
                // as TaskRunnable code 1, and a failed pause is rejected with code 1220.
                if(((AnvatoVideoSession) view.session.c).pause()){
                    view.handler.post(new TaskRunnable(1, view, message));
                }
                else{
                    final ErrorArgs rejectNavigateResponse = new ErrorArgs(message.messageId, 1220, "Nonlinear expansion not possible due to problem pausing the media.");

                    view.sendToCreative(message.rejectWithError(++view.sequenceNumber, rejectNavigateResponse));
                }
                break;
            case 0x9: {
                // The resize arguments capture the stored dimensions now; the posted layout sync
                // runs later.
                view.syncLayout();
                final ResizeArgs params = new ResizeArgs(
                        view.containerDimension, view.adDimension, view.fullscreenState == FullscreenState.FULLSCREEN_ON
                );

                view.session.K();

                view.sendToCreative(message.resolve(++view.sequenceNumber));

                final PlayerMessage request = new PlayerMessage(
                view.sessionId, ++view.sequenceNumber, "SIMID:Player:resize", params, 1
                );
                view.sendToCreative(request.serialize(view.sequenceNumber));
                break;
            }
            case 0xa:
                // Resolves with no media-state payload added here.
                view.sendToCreative(message.resolve(++view.sequenceNumber));
                break;
            case 0xb: {
                // A creative fatal error stops playback and advances. No reply is sent to the
                // creative.
                final ErrorArgs fatalError = (ErrorArgs) message.getArgs();
                c_2 session = view.session;
                ((AnvatoVideoSession) session.c).stop(false);
                ((AnvatoVideoSession) session.c).advance();
                break;
            }
            case 0xf:
                AnvatoLogger.info(TAG, message.toString());
                break;
            case 0x3: {
                boolean success = false;

                // Skip handling depends on the configured scope, ad or pod. Any other scope leaves
                // success false and the request is rejected.
                AnvatoVideoSession video = (AnvatoVideoSession) view.session.c;

                String skipScope = SdkConfig.getInstance().skipSettings.skipScope;
                ArrayList ads = video.ads;
                AdItem currentAd;
                // The player's own advance path is used only when there is more than one ad and
                // the current ad has skip information; otherwise the media player manager's skip
                // decides the result.
                if (ads != null && ads.size() > 1
                        && (currentAd = (AdItem) video.ads.get(video.currentAdIndex)) != null
                        && currentAd.skipInfo != null) {
                    if (SdkConfig.getInstance().skipSettings.skipScope.equalsIgnoreCase("ad")) {
                        ControlBarCallbacks controlBar = video.controlBarCallbacks;
                        if (controlBar != null) {
                            controlBar.onAdSkipped();
                        }
                        EventDispatcher.fireVideoEvent(VideoEvent.STREAMINFO_AD_SKIPPED, null);
                        success = video.advance();
                    } else if (SdkConfig.getInstance().skipSettings.skipScope.equalsIgnoreCase("pod")) {
                        ControlBarCallbacks controlBar = video.controlBarCallbacks;
                        if (controlBar != null) {
                            controlBar.onAdSkipped();
                        }
                        // Jump to the last ad of the pod so advancing leaves the pod
                        video.currentAdIndex = video.ads.size() - 2;
                        EventDispatcher.fireVideoEvent(VideoEvent.STREAMINFO_AD_SKIPPED, null);
                        success = video.advance();
                    }
                } else if (SdkConfig.getInstance().skipSettings.skipScope.equalsIgnoreCase("ad")
                        || SdkConfig.getInstance().skipSettings.skipScope.equalsIgnoreCase("pod")) {
                    success = video.mediaPlayerManager.skip(skipScope);
                }

                if(success){
                    view.sendToCreative(message.resolve(++view.sequenceNumber));
                    // adSkipped is sent under the id recorded as pending, so its resolve reaches
                    // the session-clearing branch.
                    view.pendingRequests.put("SIMID:Player:adSkipped", ++view.sequenceNumber);
                    PlayerMessage skippedRequest = new PlayerMessage(
                            view.sessionId, view.sequenceNumber, "SIMID:Player:adSkipped", new c_2(22), 1
                    );
                    view.sendToCreative(skippedRequest.serialize(view.sequenceNumber));
                }
                else{
                    view.sendToCreative(message.reject(++view.sequenceNumber));
                }

                break;
            }
            case 0x4:
                // Play is resolved or rejected according to what session.K() returns.
                if (view.session.K()) {

                    view.sendToCreative(message.resolve(++view.sequenceNumber));
                    break;
                }
                view.sendToCreative(message.reject(++view.sequenceNumber ));
                break;
            case 0x5:
                if (((AnvatoVideoSession) view.session.c).pause()) {

                    view.sendToCreative(message.resolve(++view.sequenceNumber));
                    break;
                }
                view.sendToCreative(message.reject(++view.sequenceNumber));
                break;
            case 0x6: {
                // Posts SimidViewRunnable with code 2, then stops and advances playback whether or
                // not the stop succeeded.
                view.handler.post(new SimidViewRunnable(view, 2));

                boolean stop = ((AnvatoVideoSession) view.session.c).stop(false);
                ((AnvatoVideoSession) view.session.c).advance();
                if (stop) {
                    view.sendToCreative(message.resolve(++view.sequenceNumber));
                    // This adStopped message is not recorded in pendingRequests, unlike the one
                    // stopAd sends, so its resolve does not reach the session-clearing branch.
                    PlayerMessage resolveRequest = new PlayerMessage(
                            ++view.sequenceNumber, view.sessionId, "SIMID:Player:adStopped", 1
                    );

                    view.sendToCreative(resolveRequest.serialize(view.sequenceNumber));
                    break;
                }
                view.sendToCreative(message.reject(++view.sequenceNumber));

                break;
            }
            case 0xc: {
                final ClickThruArgs params = (ClickThruArgs) message.getArgs();
                // An empty URL is rejected with code 1217. A non-empty one is opened through a
                // browsable VIEW intent before the resolve is sent.
                if (params.url.isEmpty()) {
                    view.sendToCreative(message.rejectWithError(++view.sequenceNumber, new ErrorArgs(message.messageId, 1217, "Invalid URL")));
                    break;
                }
                Uri uri = Uri.parse(params.url);
                Intent intent = browsableViewIntent(uri);
                view.getContext().startActivity(intent);
                view.sendToCreative(message.resolve(++view.sequenceNumber));
            }
            break;
            case 0x10: {
                NavigationArgs params = (NavigationArgs) message.getArgs();
                String url = params.uri;
                // A null or empty URI is rejected. Otherwise the resolve is sent before the
                // browser intent is started.
                if (url == null || url.isEmpty()) {
                    view.sendToCreative(message.reject(++view.sequenceNumber));
                    break;
                }
                view.sendToCreative(message.resolve(++view.sequenceNumber));
                Uri uri = Uri.parse(params.uri);
                Intent intent = browsableViewIntent(uri);
                view.getContext().startActivity(intent);
                break;
            }

            case 0xd:
                // Rejected at once when fullscreen is already on or unsupported. Otherwise the
                // answer waits until setFullscreenState reports FULLSCREEN_ON.
                if(view.fullscreenState == FullscreenState.FULLSCREEN_ON || view.fullscreenState == FullscreenState.FULLSCREEN_UNSUPPORTED) {
                    view.sendToCreative(message.reject(++view.sequenceNumber));
                    break;
                }
                EventDispatcher.fireVideoEvent(VideoEvent.VIDEOVIEW_FULLSCREEN_ON_REQUESTED, null);
                // method here is the same string setFullscreenState looks up, so the two stay
                // linked by this key.
                view.pendingRequests.put(method, message.messageId);
                break;

            case 0xe:
                // Mirrors requestFullScreen: it waits for FULLSCREEN_OFF, or is rejected at once
                // when fullscreen is already off or unsupported.
                if(view.fullscreenState == FullscreenState.FULLSCREEN_OFF || view.fullscreenState == FullscreenState.FULLSCREEN_UNSUPPORTED) {
                    view.sendToCreative(message.reject(++view.sequenceNumber));
                    break;
                }
                EventDispatcher.fireVideoEvent(VideoEvent.VIDEOVIEW_FULLSCREEN_OFF_REQUESTED, null);
                view.pendingRequests.put(method, message.messageId);
                break;

            case 0x11: {
                VolumeArgs params1 = (VolumeArgs) message.getArgs();

                c_2 session = view.session;
                AnvatoVideoSession player = (AnvatoVideoSession) session.c;
                float volume = params1.volume;
                // Sets the volume while holding the player's lock. A missing media player manager
                // is logged, and the volume is skipped.
                synchronized (player) {
                    MediaPlayerManager mediaPlayerManager = player.mediaPlayerManager;
                    if (mediaPlayerManager == null) {
                        AnvatoLogger.error("h1", "AnvatoVideoSession::setVolume has failed. mediaPlayerManager not created");
                    } else {
                        mediaPlayerManager.setVolume(volume);
                    }
                }

                // The reply depends only on the mute or unmute result, not on whether the volume
                // change was applied.
                boolean result = params1.muted ? ((AnvatoVideoSession) session.c).mute() : ((AnvatoVideoSession) session.c).unmute();

                if(result){
                    view.sendToCreative(message.resolve(++view.sequenceNumber));
                } else{
                    view.sendToCreative(message.reject(++view.sequenceNumber));
                }
                break;
            }
            case 0x12: {
                TrackingArgs p = (TrackingArgs) message.getArgs();
                // Fires one ping request per tracking URL, each tagged with reason SIMID_REQUEST.
                // An empty list sends no pings but is still resolved.
                int size = p.trackingUrls.length();

                for(int i = 0; i < size; i++){
                    Bundle args = BundleHelper.bundleOf("reason", "SIMID_REQUEST");
                    args.putString("url", p.trackingUrls.optString(i));
                    EventDispatcher.fireDataEvent(DataEvent.EVENT_PING_REQUEST, args);
                }
                view.sendToCreative(message.resolve(++view.sequenceNumber));
                break;
            }
            // Unknown methods, which map to -1, and requestChangeAdDuration end here without any
            // reply.
            default:
                break;
        }
    }

}
