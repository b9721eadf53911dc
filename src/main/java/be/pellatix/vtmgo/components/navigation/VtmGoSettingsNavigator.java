package be.pellatix.vtmgo.components.navigation;

import androidx.compose.ui.node.UiApplier;

import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;

import coil3.memory.MemoryCacheService;

/**
 * Holds one MemoryCacheService, fixed at construction. Both constructors leave the object in the
 * same state.
 */
public final class VtmGoSettingsNavigator {
    public final MemoryCacheService vtmGoNavigator;

    public VtmGoSettingsNavigator(MemoryCacheService vtmGoNavigator) {
        this.vtmGoNavigator = vtmGoNavigator;
    }

    public VtmGoSettingsNavigator(MemoryCacheService vtmGoNavigator, LfvpConfigParserKt$$ExternalSyntheticLambda0 parserLambda, UiApplier applier) {
        this.vtmGoNavigator = vtmGoNavigator;
    }
}
