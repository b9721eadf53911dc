package be.pellatix.lfvp.live.interactor

/**
 * Decides whether a live channel opens straight away or the login persuasion comes first.
 */
fun interface LiveLoginInteractor {
    fun execute(channelSeoKey: String?): Result

    sealed class Result {
        /**
         * Data class, so results with equal channelSeoKey, including null, compare equal.
         */
        data class Live(val channelSeoKey: String?) : Result()

        /**
         * Single instance: equality is by type and the hash is constant.
         */
        object Login : Result() {
            override fun equals(other: Any?): Boolean = other is Login

            override fun hashCode(): Int = -465455555

            override fun toString(): String = "Login"
        }
    }
}
