package be.pellatix.lfvp.live.interactor

import androidx.room.util.StringUtil

/**
 * Single instance: equality is by type and the hash is constant.
 */
object Login : StringUtil() {
    override fun equals(other: Any?): Boolean = other is Login

    override fun hashCode(): Int = -465455555

    override fun toString(): String = "Login"
}
