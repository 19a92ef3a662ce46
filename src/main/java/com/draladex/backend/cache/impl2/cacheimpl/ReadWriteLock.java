/*
 * Gives shared read access and exclusive write access using one ReentrantLock, and hands out
 * per-key locks from the read side. Readers hold the internal lock only while adjusting a counter,
 * whereas a writer holds it from lock() to unlock(), so every other caller blocks for that span. A
 * writer first waits on a condition until the reader count is zero, and each reader release
 * signals it.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ReadWriteLock {

    private final boolean log = false;

    // internal lock used to serialize access to the lock itself
    private final ReentrantLock internalLock = new ReentrantLock();

    // lets the write lock wait until every read lock has been released
    private final Condition writeCondition = internalLock.newCondition();

    // number of holders of the read access, guarded by the internal lock
    private int readWaiters = 0;

    // read lock instance who gives read access
    private final ReadLock readLock = new ReadLock();

    // write lock instance who gives write access
    private final WriteLock writeLock = new WriteLock();

    // to get the monitor
    private final Object cacheUnitSynchronized = new Object();
    // not thread safe, serialize with synchronized() cacheUnitSynchronized
    private final Map<String, ReentrantLock> lockByCacheUnit = new HashMap<String, ReentrantLock>();

    public ReadWriteLock() {
    }

    public ReadLock getReadLock() {
        return readLock;
    }

    public WriteLock getWriteLock() {
        return writeLock;
    }

    public class WriteLock implements CacheLock {

        @Override
        public void lock() {
            internalLock.lock();

            boolean interrupted = false;
            // await() releases the internal lock while parked, so readers can still release, or
            // acquire, before the count is rechecked.
            while (readWaiters != 0) {
                try {
                    writeCondition.await();
                } catch (InterruptedException e) {
                    // Interrupts do not abort the wait; the flag is restored once the lock is held
                    // with no readers.
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void unlock() {
            internalLock.unlock();
        }

        @Override
        public String toString() {
            return "WriteLock{" + internalLock.isLocked() + '}';
        }

        @Override
        public Object lockByCacheUnit(String cacheUnitKey) {
            return null;
        }

        @Override
        public void unlockByCacheUnit(Object lock) {

        }
    }

    public class ReadLock implements CacheLock {

        public void lock() {
            internalLock.lock();

            try {
                // Allows at most 101 holds: a count of 100 passes and becomes 101, and the next
                // acquire throws and leaves the count unchanged.
                if (readWaiters > 100) {
                    throw new RuntimeException("ReadLock Overflow " + readWaiters);
                }
                readWaiters++;
            } finally {
                internalLock.unlock();
            }
        }

        public void unlock() {
            internalLock.lock();

            try {
                // An unmatched release throws instead of going negative; finally still frees the
                // internal lock.
                if (readWaiters < 1) {
                    throw new RuntimeException("ReadLock underflow " + readWaiters);
                }
                readWaiters--;

                writeCondition.signalAll();
            } finally {
                internalLock.unlock();
            }
        }

        @Override
        public Object lockByCacheUnit(String key) {
            ReentrantLock lock;
            // Filling the map inside this monitor gives one ReentrantLock per key; locking it
            // outside the monitor means a blocked caller does not stall other keys.
            synchronized(cacheUnitSynchronized) {
                lock = lockByCacheUnit.get(key);
                if ( lock == null ) {
                    lock = new ReentrantLock();
                    lockByCacheUnit.put(key, lock);
                }
            }
            lock.lock();
            return lock;
        }

        @Override
        public void unlockByCacheUnit(Object objetLock) {
            // The cast fails for objects not returned by lockByCacheUnit.
            ReentrantLock cacheUnitLock = (ReentrantLock) objetLock;
            cacheUnitLock.unlock();
        }

        @Override
        public String toString() {
            return "ReadLock{" + readWaiters + '}';
        }
    }
}
