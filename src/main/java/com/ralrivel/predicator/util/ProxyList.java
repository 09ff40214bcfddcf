package com.ralrivel.predicator.util;

import java.util.AbstractList;
import java.util.Iterator;

/**
 * Read-only list view of an iterable: every read walks the iterable, so the view follows it
 */
public class ProxyList<T> extends AbstractList<T> {
    private final Iterable<T> source;

    public ProxyList(Iterable<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        return source.iterator();
    }

    @Override
    public T get(int index) {
        if (index >= 0) {
            for (T t : source) if (index-- == 0) return t;
        }
        throw new IndexOutOfBoundsException(index);
    }

    @Override
    public int size() {
        int size = 0;
        for (T ignored : source) size++;
        return size;
    }
}
