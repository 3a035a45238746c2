// Stand-in for Firebase measurement (the config flags): called members only.
package v5;

/**
 * Flags start false or zero until tests set them.
 */
public final class z_2 {
    public static final y_2<Boolean> N0 = new y_2<>(Boolean.FALSE);
    public static final y_2<Long> E = new y_2<>(0L);
    public static final y_2<Long> D = new y_2<>(0L);
    public static final y_2<Long> u0 = new y_2<>(0L);
}
