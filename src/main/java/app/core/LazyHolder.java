package app.core;

/**
 * Byte parts of the TMDB key and of the auth server address, with the parts of the key they are
 * XOR-ed with. The real parts are not in this tree: with empty parts NetworkModule yields the key
 * "" and its own fallback address.
 */
public final class LazyHolder {
    public static final byte[] apiKeyPart1 = {};
    public static final byte[] apiKeyPart2 = {};
    public static final byte[] apiKeyPart3 = {};
    public static final byte[] apiKeyPart4 = {};
    public static final byte[] authUrlPart1 = {};
    public static final byte[] authUrlPart2 = {};
    public static final byte[] authUrlPart3 = {};
    public static final byte[] authUrlPart4 = {};
    public static final byte[] authUrlPart5 = {};
    public static final byte[] xorKeyPart1 = {};
    public static final byte[] xorKeyPart2 = {};
    public static final byte[] xorKeyPart3 = {};
    public static final byte[] xorKeyPart4 = {};

    private LazyHolder() {
    }
}
