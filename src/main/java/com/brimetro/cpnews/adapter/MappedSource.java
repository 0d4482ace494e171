/*
 * Adapts items of type T to an existing b<TT> by forwarding every call to the delegate. Each item
 * is converted with convert before a(T, int) passes it on.
 */
package com.brimetro.cpnews.adapter;

import com.andframe.a.b;
import com.andframe.activity.a.e;

public abstract class MappedSource<T, TT> implements b<T> {

    private b<TT> delegate;

    public MappedSource(b<TT> delegate) {
        this.delegate = delegate;
    }

    @Override
    public int a() {
        return delegate.a();
    }

    protected abstract TT convert(T item);

    @Override
    public void a(e host) {
        delegate.a(host);
    }

    @Override
    public void a(T item, int position) {
        delegate.a(convert(item), position);
    }
}
