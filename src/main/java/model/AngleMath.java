package model;

/**
 * The larger and smaller of two angles in whole degrees.
 */
public class AngleMath {

    public static int max(Integer a, Integer b) {
        return Math.max(a, b);
    }

    public static Integer min(Integer a, Integer b) {
        return Math.min(a, b);
    }
}
