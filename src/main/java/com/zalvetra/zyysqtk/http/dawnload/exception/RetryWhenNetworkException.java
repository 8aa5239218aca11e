/*
 * Decides, inside an RxJava retryWhen, whether a failed source is subscribed again. Each error is
 * paired with an attempt number. A network-type error within the first count attempts yields a
 * delayed timer, and that timer triggers the resubscription. Any other case is re-emitted as an
 * error, which ends the chain. With count 3 and delay 1000, a request runs at most four times,
 * about one second apart.
 */
package com.zalvetra.zyysqtk.http.dawnload.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * retryWhen 的重试规则：连接失败或超时时隔一会儿重试，最多 count 次；其他错误直接往下传
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    /** 重试次数 */
    private final int count = 3;
    /** 每次重试前等待的毫秒数 */
    private final long delay = 1000;

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // zipWith pairs the n-th error with attempt n, for n from 1 to count + 1, that is 1 to 4.
        // Example: three timeouts get attempts 1, 2 and 3, and each waits 1000 ms; a fourth
        // timeout gets attempt 4 and is passed on as an error.
        return errors.zipWith(Observable.range(1, count + 1), new Func2<Throwable, Integer, Wrapper>() {
            @Override
            public Wrapper call(Throwable throwable, Integer attempt) {
                return new Wrapper(throwable, attempt);
            }
        }).flatMap(new Func1<Wrapper, Observable<?>>() {
            @Override
            public Observable<?> call(Wrapper wrapper) {
                Throwable e = wrapper.throwable;
                boolean network = e instanceof ConnectException
                        || e instanceof UnknownHostException
                        || e instanceof SocketTimeoutException
                        || e instanceof TimeoutException;
                // A non-network error, such as a parse failure on attempt 1, is passed on at once
                // with no wait.
                if (network && wrapper.attempt <= count) {
                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                }
                return Observable.error(e);
            }
        });
    }

    private static class Wrapper {
        private final Throwable throwable;
        private final int attempt;

        Wrapper(Throwable throwable, int attempt) {
            this.throwable = throwable;
            this.attempt = attempt;
        }
    }
}
