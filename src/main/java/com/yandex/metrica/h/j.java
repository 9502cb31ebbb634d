/*
 * Wraps a d<String> delegate, keeping only the delegate from its constructor arguments.
 */
package com.yandex.metrica.h;

public class j implements d<String> {

    private final d<String> a;

    public j(d<String> delegate,
             c_2 executorWrapper) {
        this.a = delegate;
    }
}
