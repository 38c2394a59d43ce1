package model;

/** An entry of CallListHolder's call list; the list is only ever empty, so it holds nothing yet. */
public final class CallRecord {
}
