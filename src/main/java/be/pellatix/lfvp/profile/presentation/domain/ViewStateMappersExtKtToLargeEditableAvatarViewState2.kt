/*
 * Adapts the toAvatarViewState overload on Api21Impl that takes a ProfileViewState and a
 * ProfileSwitcherMode into an untyped Function2 reference object. Callers share the single
 * INSTANCE, and invoke casts both arguments and forwards them.
 */
package be.pellatix.lfvp.profile.presentation.domain

import androidx.work.impl.Api21Impl
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to toAvatarViewState(ProfileViewState, ProfileSwitcherMode).
class `ViewStateMappersExtKt$toLargeEditableAvatarViewState$2`(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val state = p0 as ProfileViewState
        // Null or a different type for either argument throws at these casts, since both target
        // non-null types.
        val mode = p1 as `ProfileSwitcherViewState$Profiles$ProfileSwitcherMode`
        return Api21Impl.toAvatarViewState(state, mode)
    }

    companion object {
        /**
         * The JVM signature names the ProfileSwitcherMode overload, which tells this reference
         * apart from the Boolean one.
         */
        @JvmField
        val INSTANCE = `ViewStateMappersExtKt$toLargeEditableAvatarViewState$2`(
            2,
            Api21Impl::class.java,
            "toAvatarViewState",
            "toAvatarViewState(Lbe/pellatix/lfvp/profile/presentation/domain/ProfileViewState;Lbe/pellatix/lfvp/profile/presentation/domain/ProfileSwitcherViewState\$Profiles\$ProfileSwitcherMode;)Lbe/pellatix/lfvp/designsystem/AvatarViewState;",
            1,
        )
    }
}
