package be.pellatix.lfvp.common;

/**
 * Base type for the CircleCrop and Scale image transformation options.
 */
public abstract class RemoteImageTransformation {
}
