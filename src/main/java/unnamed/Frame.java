package unnamed;

/*
 * 类名: Frame
 * 父类: Object
 */

public final class Frame {
}
