package be.pellatix.lfvp.offline.api;

/**
 * Declares no methods; implementers take on only the type.
 */
public interface OfflineDestinationChangedListener {
}
