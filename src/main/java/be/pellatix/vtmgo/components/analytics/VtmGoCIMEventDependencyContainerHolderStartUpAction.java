/*
 * When the application is created, each call builds a new VtmGoCIMEventDependencyContainer for
 * that application and passes it to DependencyContainerHolder.setDependencyContainer.
 */
package be.pellatix.vtmgo.components.analytics;

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction;
import be.pellatix.lfvp.analytics.data.DependencyContainerHolder;
import be.pellatix.vtmgo.VtmGoApplication;

public final class VtmGoCIMEventDependencyContainerHolderStartUpAction implements StartupAction {

    @Override
    public final void onApplicationCreated(VtmGoApplication application) {
        DependencyContainerHolder.setDependencyContainer(new VtmGoCIMEventDependencyContainer(application));
    }
}
