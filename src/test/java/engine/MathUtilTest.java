package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Spawns speed up and poison grows more common through ramp; the game-over image drops in through
 * ease.
 */
public class MathUtilTest {
    @Test
    public void rampAndEaseFallFromTheirStartTowardZero() {
        assertEquals(100, MathUtil.ramp(100, 700, 0));
        assertEquals(50, MathUtil.ramp(100, 700, 700));
        assertTrue(MathUtil.ramp(100, 700, 100000) < 1);
        assertEquals(200f, MathUtil.ease(200, 3.4f, 0), 0.001f);
        assertEquals(200f / (float) Math.E, MathUtil.ease(200, 3.4f, 3.4f), 0.001f);
        assertTrue(MathUtil.ease(200, 3.4f, 34) < 0.01f);
    }
}
