/*
 * Wraps one BlurredBitmapHolder in a public final field, and the constructor rejects null before
 * storing it.
 */
package be.pellatix.lfvp.features.details;

import be.pellatix.lfvp.common.BlurredBitmapHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultDetailsBlurredImageProvider {
    public final BlurredBitmapHolder blurredBitmapHolder;

    // classId picks the parameter name reported by the null check.
    public DefaultDetailsBlurredImageProvider(BlurredBitmapHolder blurredBitmapHolder, int classId) {
        // Both branches store the same holder, so classId only changes the failure message. For
        // example, classId 1 with null throws naming bitmapHolder, while 0 or 2 name
        // blurredBitmapHolder.
        switch (classId) {
            case 1:
                Intrinsics.checkNotNullParameter(blurredBitmapHolder, "bitmapHolder");
                this.blurredBitmapHolder = blurredBitmapHolder;
                return;
            default:
                Intrinsics.checkNotNullParameter(blurredBitmapHolder, "blurredBitmapHolder");
                this.blurredBitmapHolder = blurredBitmapHolder;
                return;
        }
    }
}
