/*
 * Holds one public pattern string, set at construction and reassignable.
 */
package unnamed;

public final class Format {
    public String pattern;

    public Format(String pattern) {
        this.pattern = pattern;
    }
}
