package state

enum class Status { LOADING, SUCCESS, ERROR }

/** A load's state with its data or its error message. */
data class Resource<out T>(val status: Status, val data: T?, val message: String?)
