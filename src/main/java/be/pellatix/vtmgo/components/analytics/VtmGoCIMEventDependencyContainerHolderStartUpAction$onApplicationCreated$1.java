package be.pellatix.vtmgo.components.analytics;

import be.pellatix.lfvp.analytics.data.CIMEventTransmitter$DependencyContainer;
import be.pellatix.vtmgo.VtmGoApplication;

/**
 * Keeps the application passed at creation for as long as this container stays reachable.
 */
public final class VtmGoCIMEventDependencyContainerHolderStartUpAction$onApplicationCreated$1 implements CIMEventTransmitter$DependencyContainer {

    public final VtmGoApplication application;

    public VtmGoCIMEventDependencyContainerHolderStartUpAction$onApplicationCreated$1(VtmGoApplication vtmGoApplication) {
        this.application = vtmGoApplication;
    }
}
