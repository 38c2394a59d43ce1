package resource

/** A loading result for the screens' observers: its state, its data and, on error, the message. */
data class Resource<out T>(val status: ResourceStatus, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?) = Resource(ResourceStatus.SUCCESS, data, null)

        fun <T> error(message: String?) = Resource<T>(ResourceStatus.ERROR, null, message)

        fun <T> loading(data: T?) = Resource(ResourceStatus.LOADING, data, null)
    }
}
