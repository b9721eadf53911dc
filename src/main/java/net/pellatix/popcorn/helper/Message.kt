package net.pellatix.popcorn.helper

/**
 * A message for the user, shown by the app's [MessageManager].
 */
data class Message(val text: String, val level: Level) {
    enum class Level { INFO, WARNING, ERROR }
}
