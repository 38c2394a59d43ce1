/*
 * A process-wide holder that exposes one static list of call records through a singleton getter.
 */
package app.callscreen;

import java.util.List;

import kotlin.collections.CollectionsKt;

import model.CallRecord;

/**
 * Holds the list of call records.
 */
public final class CallListHolder {

    /**
     * Starts as Kotlin's read-only empty list, so readers see size zero rather than null.
     */
    private static List<CallRecord> callList = CollectionsKt.emptyList();

    public static final CallListHolder INSTANCE = new CallListHolder();

    private CallListHolder() {
    }

    public final List<CallRecord> getCallList() {
        return callList;
    }
}
