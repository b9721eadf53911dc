package be.pellatix.lfvp.features.downloads;

import androidx.compose.ui.node.UiApplier;

import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;

/**
 * Keeps only errorDataHandler, whichever constructor is used.
 */
public final class DefaultDownloadsRedirectionErrorHandler {

    public final UiApplier errorDataHandler;

    public DefaultDownloadsRedirectionErrorHandler(UiApplier errorDataHandler) {
        this.errorDataHandler = errorDataHandler;
    }

    // The second argument is ignored.
    public DefaultDownloadsRedirectionErrorHandler(UiApplier errorDataHandler,
            LfvpConfigParserKt$$ExternalSyntheticLambda0 lambda) {
        this.errorDataHandler = errorDataHandler;
    }

}
