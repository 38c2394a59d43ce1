/*
 * The factories fix the status, and only error sets a message, so success and loading always carry
 * a null message; data may accompany any status, an error included.
 */
package resource

/** A loaded value with its state: loading, loaded, or failed with a message. */
data class Resource<out T>(val status: ResourceStatus, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null)

        fun <T> error(message: String, data: T?): Resource<T> = Resource(ResourceStatus.ERROR, data, message)

        fun <T> loading(data: T?): Resource<T> = Resource(ResourceStatus.LOADING, data, null)
    }
}
