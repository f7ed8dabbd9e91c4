/*
 * Holds one public int field, read and written directly by callers.
 */
package unnamed;

public final class Timing {
    public int value;
}
