package com.jalvilix.androidsdk.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvilix.androidsdk.integration.EventDispatcher;
import com.jalvilix.androidsdk.integration.PlayerEvent;

import ads.AdEventType;

import java.util.HashMap;

import logging.AnvatoLogger;

import org.json.JSONException;
import org.json.JSONObject;

import playback.VpaidTask;

import events.VpaidListener;

/**
 * A component in the layout xml to display Advertisement content using a WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class JalvilixVpaidView extends WebView {

    /**
     * Set by both "complete" and "error". Only "complete" checks it, so a repeated "complete" is
     * dropped, while "error" always dispatches.
     */
    public boolean adEnded = false;
    public VpaidListener vpaidListener;

    public static final int VERSION_CODE = 0;

    // Handler methods by event name; the methods are looked up by name.
    public final HashMap handlers = new HashMap();

    // Handler for the "start" event.
    public void f(JSONObject evt) {
        EventDispatcher.dispatchEvent(PlayerEvent.VIDEO_STARTED, null);
    }

    // Handler for the "adClick" event.
    public void a(JSONObject evt) {
        EventDispatcher.dispatchEvent(PlayerEvent.VIDEOVIEW_TABBED, null);
    }

    // Handler for the "error" event.
    public void d(JSONObject evt) {
        adEnded = true;
        // The VpaidTask runs on the main thread; the error event is dispatched without waiting for
        // it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable updateRunnable = new VpaidTask(this, 1);
        mainHandler.post(updateRunnable);

        String errMsg = "Vpaid Ad error";
        Bundle errorBundle = new Bundle();
        // Errors here are always reported as not retryable.
        errorBundle.putBoolean("canRetry", false);
        errorBundle.putString("message", errMsg);

        EventDispatcher.dispatchEvent(PlayerEvent.VIDEO_PLAYBACK_ERROR, errorBundle);
    }

    // Handler for the "durationChange" event.
    public void c(JSONObject evt) {
        // A missing or non-integer duration leaves 0 and only prints the stack trace.
        int duration = 0;
        try {
            duration = evt.getJSONObject("params").getInt("duration");
        } catch (JSONException jsonExc) {
            jsonExc.printStackTrace();
        }

        AnvatoLogger.log("JalvilixVpaidView", "durationChange");
    }

    // Handler for the "freepod" event.
    public void e(JSONObject evt) {
        AnvatoLogger.log("JalvilixVpaidView", "adFreePod");
        EventDispatcher.dispatchAdEvent(AdEventType.EVENT_AD_FREE_POD, null);
    }

    // Handler for the "complete" event.
    public void b(JSONObject evt) {
        if (adEnded) {
            return; // already ended, avoid duplicate dispatch.
        }
        adEnded = true;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable updateRunnable = new VpaidTask(this, 0);
        mainHandler.post(updateRunnable);
        EventDispatcher.dispatchEvent(PlayerEvent.VIDEO_ENDED, null);
    }

    /**
     * Creates the WebView and registers the VPAID event handlers.
     *
     * @param context The application's environment.
     * @param attrs   The xml attributes set.
     */
    public JalvilixVpaidView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final WebSettings webSettings = getSettings();

        // Ad scripts may run, open windows and start media without a user tap. Nothing is cached,
        // so each load fetches fresh content.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new WebChromeClient());

        // Setting up the handlers with reflection
        try {
            // Methods are found by name string at run time, so renaming a handler method breaks
            // its lookup without a compile error.
            handlers.put("start", JalvilixVpaidView.class.getDeclaredMethod("f", JSONObject.class));
            handlers.put("durationChange", JalvilixVpaidView.class.getDeclaredMethod("c", JSONObject.class));
            handlers.put("complete", JalvilixVpaidView.class.getDeclaredMethod("b", JSONObject.class));
            handlers.put("error", JalvilixVpaidView.class.getDeclaredMethod("d", JSONObject.class));
            handlers.put("freepod", JalvilixVpaidView.class.getDeclaredMethod("e", JSONObject.class));
            handlers.put("adClick", JalvilixVpaidView.class.getDeclaredMethod("a", JSONObject.class));
        } catch (NoSuchMethodException exc) {
            exc.printStackTrace();
        }
    }
}
