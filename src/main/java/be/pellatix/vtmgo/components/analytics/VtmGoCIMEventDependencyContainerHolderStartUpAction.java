package be.pellatix.vtmgo.components.analytics;

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction;
import be.pellatix.vtmgo.VtmGoApplication;

import okhttp3.MediaType$Companion;

public final class VtmGoCIMEventDependencyContainerHolderStartUpAction implements StartupAction {

    @Override
    public final void onApplicationCreated(VtmGoApplication application) {
        // Replaces any container set earlier; only the last application passed is kept.
        MediaType$Companion.dependencyContainer = new VtmGoCIMEventDependencyContainerHolderStartUpAction$onApplicationCreated$1(application);
    }
}
