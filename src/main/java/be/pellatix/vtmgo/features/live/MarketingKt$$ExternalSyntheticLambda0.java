package be.pellatix.vtmgo.features.live;

import be.pellatix.lfvp.common.marketing.MarketingOverlayPresenter;

/**
 * Wraps one marketing overlay presenter in a final field, set once at construction.
 */
public final class MarketingKt$$ExternalSyntheticLambda0 {
    public final MarketingOverlayPresenter marketingPresenter;

    public MarketingKt$$ExternalSyntheticLambda0(MarketingOverlayPresenter marketingPresenter) {
        this.marketingPresenter = marketingPresenter;
    }
}
