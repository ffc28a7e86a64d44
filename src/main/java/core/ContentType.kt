package core

/** What the Categories grid and the genre sheet show. */
enum class ContentType { MOVIES, TV_SHOWS }
