/*
 * Wraps an ErrorDataHandler and exposes it through a public final field. Either constructor yields
 * the same state, holding only that handler.
 */
package be.pellatix.lfvp.features.downloads;

import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler;

public final class DefaultDownloadsRedirectionErrorHandler {

    public final ErrorDataHandler errorDataHandler;

    public DefaultDownloadsRedirectionErrorHandler(ErrorDataHandler errorDataHandler) {
        this.errorDataHandler = errorDataHandler;
    }

    // The second argument is ignored.
    public DefaultDownloadsRedirectionErrorHandler(ErrorDataHandler errorDataHandler,
            Object lambda) {
        this.errorDataHandler = errorDataHandler;
    }

}
