package app.core

/**
 * State of one load: LoadingState first, then SuccessState with the data or ErrorState with a
 * message (and, for server refusals, a code such as "too_many_sessions").
 */
sealed class Resource<out T>

class LoadingState<out T>(@JvmField val data: T?, @JvmField val message: String?) : Resource<T>()

class SuccessState<out T>(@JvmField val data: T, @JvmField val message: String?) : Resource<T>()

class ErrorState @JvmOverloads constructor(
    @JvmField val message: String,
    @JvmField val code: String? = null
) : Resource<Nothing>()
