package be.pellatix.lfvp.login.domain

class UserInfo {
    enum class Gender {
        /**
         * UNDEFINED covers a gender that is neither MALE nor FEMALE.
         */
        MALE, FEMALE, UNDEFINED
    }
}
