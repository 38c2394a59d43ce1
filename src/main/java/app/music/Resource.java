/*
 * An immutable holder that pairs a value with a load status and, for errors, a message. The
 * companion offers success, loading and error factories. Only error sets a message, and it
 * requires one; data may be null in every case. equals and hashCode cover status, data and message
 * together.
 */
package app.music;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    private final ResourceStatus status;
    private final T data;
    private final String msg;
    public static final ResourceCompanion companion = new ResourceCompanion(null);

    public Resource(ResourceStatus status, T t, String str) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = t;
        this.msg = str;
    }

    public final T getData() {
        return this.data;
    }

    public final ResourceStatus getStatus() {
        return this.status;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resource)) {
            return false;
        }
        Resource resource = (Resource) obj;
        // Enum constants are singletons, so comparing references is enough for the status.
        if (this.status != resource.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, resource.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msg, resource.msg)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int statusHash = this.status.hashCode() * 31;
        T t = this.data;
        int dataHash = (statusHash + (t == null ? 0 : t.hashCode())) * 31;
        String str = this.msg;
        // The hash is (status * 31 + data) * 31 + msg, with null counted as 0; for example,
        // success(null) hashes to status.hashCode() * 961.
        return dataHash + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ", msg=" + this.msg + ")";
    }

    public static final class ResourceCompanion {
        private ResourceCompanion() {
        }

        /**
         * A public constructor that ignores its marker argument; the static companion field is
         * built through it with null.
         */
        public ResourceCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final <T> Resource<T> success(T data) {
            return new Resource<>(ResourceStatus.SUCCESS, data, null);
        }

        public final <T> Resource<T> loading(T data) {
            return new Resource<>(ResourceStatus.LOADING, data, null);
        }

        public final <T> Resource<T> error(String msg, T data) {
            // The message is mandatory for errors, while data may still be null.
            Intrinsics.checkNotNullParameter(msg, "msg");
            return new Resource<>(ResourceStatus.ERROR, data, msg);
        }
    }
}
