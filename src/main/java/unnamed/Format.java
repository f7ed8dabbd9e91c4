package unnamed;

/*
 * 类名: Format
 * 父类: Object
 */

public final class Format {
    public String pattern;

    public Format(String pattern) {
        this.pattern = pattern;
    }
}
