package unnamed;

/*
 * 类名: Timing
 * 父类: Object
 */

public final class Timing {
    public int value;
}
