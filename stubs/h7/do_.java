package h7;

/**
 * Stand-in for an AdMob internal (obfuscated name kept; AdMob is not served): an offline-signal
 * message read from its serialized bytes. Its schema is AdMob's, so the stand-in keeps the bytes
 * as they are.
 */
public final class do_ {
    private final byte[] data;

    private do_(byte[] data) {
        this.data = data;
    }

    public static do_ G(byte[] data) throws l62 {
        if (data == null) {
            throw new l62("no serialized data");
        }
        return new do_(data.clone());
    }
}
