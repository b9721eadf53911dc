/*
 * Hook each startup action implements; it receives the application object.
 */
package be.pellatix.lfvp.common.presentation.startupaction;

import be.pellatix.vtmgo.VtmGoApplication;

public interface StartupAction {
    void onApplicationCreated(VtmGoApplication application);
}
