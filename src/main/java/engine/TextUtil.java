package engine;

public final class TextUtil {
    private TextUtil() {
    }

    /**
     * Appends the decimal digits without building a String, so per-frame text makes no garbage.
     */
    public static void appendInt(StringBuilder builder, int value) {
        builder.append(value);
    }
}
