package engine;

import java.util.Random;

public final class MathUtil {
    public static final Random RANDOM = new Random();

    private MathUtil() {
    }

    /** A random int in [0, n). */
    public static int randomInt(int n) {
        return RANDOM.nextInt(n);
    }

    /** A random int in [min, max], both ends included. */
    public static int randomRange(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** Falls from start at x = 0 toward 0; at x = scale it is half of start. */
    public static int ramp(int start, int scale, int x) {
        return start * scale / (scale + x);
    }

    /** Falls from distance at t = 0 toward 0, by a factor e every tau. */
    public static float ease(float distance, float tau, float t) {
        return distance * (float) Math.exp(-t / tau);
    }
}
