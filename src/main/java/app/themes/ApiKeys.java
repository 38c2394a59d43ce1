/*
 * Builds one key string once, at class initialization, by joining fixed fragments from four
 * private methods with literals placed between them.
 */
package app.themes;

public final class ApiKeys {

    private final String partOne() {
        return "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpX";
    }

    private final String partTwo() {
        return "c2N3c3ZybmdneW9rcnJ5ZHNrIi";
    }

    private final String partThree() {
        return "XNlX2FkbWluIiwiaWF0IjoxNjQ3Nj";
    }

    private final String partFour() {
        return "yMTQ1MzB9.WNS_Omypa9ikivCwfldv7v";
    }

    private ApiKeys() {
    }

    /**
     * Returns the same precomputed string on every call; nothing is assembled here.
     */
    public final String getKey() {
        return key;
    }

    public static final ApiKeys INSTANCE = new ApiKeys();

    // Assembled after INSTANCE exists, as it is built from the instance's parts.
    private static final String key = INSTANCE.partOne() + "VCJ9." + "eyJpc3MiOiJzdXBhYmFzZSIsInJlZiI6Indt" + INSTANCE.partTwo() + "wicm9sZSI6InN1cGFiY" + INSTANCE.partThree() + "M4NTMwLCJleHAiOjE5NjM" + INSTANCE.partFour() + "7LckSm2yNhLKn1dgM_1IQ";
}
