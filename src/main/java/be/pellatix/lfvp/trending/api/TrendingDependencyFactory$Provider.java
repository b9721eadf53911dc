package be.pellatix.lfvp.trending.api;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface TrendingDependencyFactory$Provider {}
