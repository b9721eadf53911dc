/*
 * Adapts toAvatarViewState on Api21Impl, which takes a ProfileViewState and a Boolean, into an
 * untyped Function2 reference object. Callers share the single INSTANCE, and each invoke casts its
 * two arguments and forwards them unchanged.
 */
package be.pellatix.lfvp.profile.presentation.domain

import androidx.work.impl.Api21Impl
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to toAvatarViewState(ProfileViewState, Boolean).
class `ViewStateMappersExtKt$toLargeEditableAvatarViewState$1`(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        // A wrong argument type throws at these casts, before any call; null is rejected too,
        // because both casts are to non-null types.
        val state = p0 as ProfileViewState
        val booleanValue = p1 as Boolean
        return Api21Impl.toAvatarViewState(state, booleanValue)
    }

    companion object {
        @JvmField
        val INSTANCE = `ViewStateMappersExtKt$toLargeEditableAvatarViewState$1`(
            2,
            Api21Impl::class.java,
            "toAvatarViewState",
            "toAvatarViewState(Lbe/pellatix/lfvp/profile/presentation/domain/ProfileViewState;Z)Lbe/pellatix/lfvp/designsystem/AvatarViewState;",
            1,
        )
    }
}
