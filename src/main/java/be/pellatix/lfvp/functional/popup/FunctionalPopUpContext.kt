package be.pellatix.lfvp.functional.popup

import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.vtmgo.components.navigation.KnownNavigationTargetNavigator

/**
 * What a functional pop-up dialog is given by its fragment factory: the analytics callbacks and the navigator its calls
 * to action go through (the merged zzac's zza and zzb).
 */
class FunctionalPopUpContext(
    val callbacks: DefaultFunctionalPopUpCallbacks,
    val navigator: KnownNavigationTargetNavigator,
)
