package com.bisinuolan.app.frame.net.function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes after a delay until the retry budget is spent, then lets the last
 * error through.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;

    private final long maxRetryMillis;

    private final int delayMillis;

    private final int delayIncreaseMillis;

    /**
     * Retries at most maxRetries times, delayMillis apart.
     */
    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.maxRetryMillis = -1;
        this.delayMillis = delayMillis;
        this.delayIncreaseMillis = 0;
    }

    /**
     * Retries while the delays waited so far stay within maxRetryMillis, e.g. (20 * 1000, 2000, 0)
     * retries every 2 s for 20 s. Each further delay grows by delayIncreaseMillis.
     */
    public RetryWithDelay(int maxRetryMillis, int delayMillis, int delayIncreaseMillis) {
        this.maxRetries = -1;
        this.maxRetryMillis = maxRetryMillis;
        this.delayMillis = delayMillis;
        this.delayIncreaseMillis = delayIncreaseMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // apply runs once per subscription, so each subscription gets its own budget
        final int[] retryCount = {0};
        final long[] waitedMillis = {0};
        return errors.flatMap(throwable -> {
            long delay = delayMillis + (long) retryCount[0] * delayIncreaseMillis;
            boolean canRetry = maxRetries >= 0
                    ? retryCount[0] < maxRetries
                    : waitedMillis[0] + delay <= maxRetryMillis;
            if (!canRetry) {
                return Observable.error(throwable);
            }
            retryCount[0]++;
            waitedMillis[0] += delay;
            return Observable.timer(delay, TimeUnit.MILLISECONDS);
        });
    }
}
