package unnamed;

public final class Tables {
    /**
     * The size and type code maps for formats other than "1*1*1". No values for them exist: each
     * maps every code 0 to 127 to itself.
     */
    public static byte[] sizeMap = identity();
    public static byte[] typeMap = identity();

    private static byte[] identity() {
        byte[] map = new byte[128];
        for (int i = 0; i < 128; i++) {
            map[i] = (byte)i;
        }
        return map;
    }
}
