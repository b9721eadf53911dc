/*
 * Supplies the application as the Context that CIMEventTransmitter's dependency container
 * interface asks for. The application is captured at construction and returned unchanged by
 * getApp.
 */
package be.pellatix.vtmgo.components.analytics;

import android.content.Context;

import be.pellatix.lfvp.analytics.data.CIMEventTransmitter;
import be.pellatix.vtmgo.VtmGoApplication;

public final class VtmGoCIMEventDependencyContainer implements CIMEventTransmitter.DependencyContainer {

    public final VtmGoApplication application;

    public VtmGoCIMEventDependencyContainer(VtmGoApplication vtmGoApplication) {
        this.application = vtmGoApplication;
    }

    @Override
    public Context getApp() {
        return application;
    }
}
