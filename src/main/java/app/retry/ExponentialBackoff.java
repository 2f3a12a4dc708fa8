/*
 * Computes growing retry delays. Each nextDelay call multiplies the base delay by the multiplier
 * raised to the current attempt count and then advances the count. It can then shift the result by
 * a random fraction and caps it at the maximum. The chained setters configure these values, and
 * reset restarts the sequence without changing them.
 */
package app.retry;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ExponentialBackoff {

    private long baseDelay = 100;
    private long maxDelay = 10000;
    private int multiplier = 2;
    private double jitter;
    private int attemptCount;

    public long nextDelay() {
        // BigInteger keeps large powers from overflowing before the cap. With the defaults, calls
        // give 100, 200, 400 and so on, and the eighth call's 12800 is cut to 10000.
        BigInteger delay = BigInteger.valueOf(baseDelay)
                .multiply(BigInteger.valueOf(multiplier).pow(attemptCount++));

        if (jitter != 0) {
            double random = Math.random();
            BigInteger jitterDelta = BigDecimal.valueOf(random)
                    .multiply(BigDecimal.valueOf(jitter))
                    .multiply(new BigDecimal(delay))
                    .toBigInteger();
            // the sign of the jitter is taken from the first decimal digit of the same random value
            boolean jitterSign = ((int) Math.floor(random * 10) & 1) == 0;
            if (jitterSign) {
                delay = delay.subtract(jitterDelta);
            } else {
                delay = delay.add(jitterDelta);
            }
        }

        return delay.min(BigInteger.valueOf(maxDelay)).longValue();
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public void reset() {
        attemptCount = 0;
    }

    public ExponentialBackoff setMultiplier(int multiplier) {
        this.multiplier = multiplier;
        return this;
    }

    public ExponentialBackoff setJitter(double jitter) {
        this.jitter = jitter;
        return this;
    }

    public ExponentialBackoff setMaxDelay(long maxDelay) {
        this.maxDelay = maxDelay;
        return this;
    }

    public ExponentialBackoff setBaseDelay(long baseDelay) {
        this.baseDelay = baseDelay;
        return this;
    }
}
