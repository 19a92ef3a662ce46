package com.draladex.backend.cache;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live data of a cache result: it gets a new value each time the cache changes the watched entry.
 * Observe it with a lifecycle (values come on the main thread), or with
 * {@link #observeImmediately} (values come at once, in the thread that sets them).
 */
public class CacheResultLiveData<T> extends MediatorLiveData<T> {

    private final List<Observer<? super T>> mImmediateObservers = new CopyOnWriteArrayList<>();
    private boolean mHasImmediateValue = false;
    private T mImmediateValue;

    /**
     * @return a live data holding mapFunction of each value of source; a null value stays null
     */
    @SuppressWarnings("unchecked")
    public static <X, Y> CacheResultLiveData<Y> map(LiveData<X> source, Function<X, Y> mapFunction) {
        CacheResultLiveData<Y> result = new CacheResultLiveData<>();
        result.addSource(source, x -> result.setLiveValue(x == null ? null : mapFunction.apply(x)));
        if (source instanceof CacheResultLiveData) {
            ((CacheResultLiveData<X>) source).observeImmediately(x -> result.dispatchImmediately(x == null ? null : mapFunction.apply(x)));
        }
        return result;
    }

    /**
     * The observer gets the current value at once if there is one, then each new value, in the
     * thread that sets it. It is never removed.
     */
    public void observeImmediately(Observer<? super T> observer) {
        T current;
        boolean hasValue;
        synchronized (this) {
            mImmediateObservers.add(observer);
            hasValue = mHasImmediateValue;
            current = mImmediateValue;
        }
        if (hasValue) {
            observer.onChanged(current);
        }
    }

    @Override
    public void setValue(T value) {
        // The immediate value goes first, so that getValue gives the new value to the lifecycle observers
        dispatchImmediately(value);
        setLiveValue(value);
    }

    /**
     * The immediate observers get the value at once, the others on the main thread.
     */
    @Override
    public void postValue(T value) {
        dispatchImmediately(value);
        new Handler(Looper.getMainLooper()).post(() -> setLiveValue(value));
    }

    /**
     * Sets the value at once on the main thread, posts it from other threads.
     */
    public void setOrPostValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /**
     * The latest value set or posted, at once: a posted value before the main thread has it.
     */
    @Override
    public synchronized T getValue() {
        return mHasImmediateValue ? mImmediateValue : super.getValue();
    }

    private void setLiveValue(T value) {
        super.setValue(value);
    }

    private void dispatchImmediately(T value) {
        synchronized (this) {
            mHasImmediateValue = true;
            mImmediateValue = value;
        }
        for (Observer<? super T> observer : mImmediateObservers) {
            observer.onChanged(value);
        }
    }
}
