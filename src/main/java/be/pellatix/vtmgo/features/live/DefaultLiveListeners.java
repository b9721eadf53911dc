/*
 * Forwards TV menu visibility changes to an optional callback, which callers set on a public
 * mutable field.
 */
package be.pellatix.vtmgo.features.live;

import be.pellatix.lfvp.common.presentation.tv.TvMenuVisibilityNotifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultLiveListeners implements TvMenuVisibilityNotifier {
    public Function1<Boolean, Unit> changeSideShadowVisibility;

    @Override // be.pellatix.lfvp.common.presentation.tv.TvMenuVisibilityNotifier
    public final void menuVisibilityChanged(boolean visible) {
        // The field is read into a local once, so the null check and the call see the same
        // callback even if the field is reassigned in between. With no callback set, the change is
        // dropped.
        Function1<Boolean, Unit> changeSideShadowVisibility = this.changeSideShadowVisibility;
        if (changeSideShadowVisibility != null) {
            changeSideShadowVisibility.invoke(visible);
        }
    }
}
