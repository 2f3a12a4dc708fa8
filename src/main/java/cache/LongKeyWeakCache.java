/*
 * A weak-value cache like HashWeakCache, but with entries stored in greenDAO's LongHashMap under
 * primitive long keys. Locked and unlocked access come in pairs: getLocked and putWeakLocked take
 * the ReentrantLock, while getUnlocked and putWeakUnlocked do not. The Cache methods get, put,
 * peek and putWeak forward to these pairs, so peek and putWeak rely on the caller holding lock().
 * evict removes nothing; it passes the count on to reserveRoom.
 */
package cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;


public class LongKeyWeakCache<T> implements Cache<Long, T> {
    private final org.greenrobot.greendao.internal.LongHashMap<Reference<T>> cache;
    private final ReentrantLock lock;

    public LongKeyWeakCache() {
        cache = new org.greenrobot.greendao.internal.LongHashMap<>();
        lock = new ReentrantLock();
    }

    public void removeAll(Iterable<Long> keys) {
        lock.lock();
        try {
            // A raw Iterator is used, so each element is cast back to Long and unboxed; a null
            // element throws NullPointerException at the unboxing, with the lock still released by
            // the finally block.
            Iterator iterator = keys.iterator();

            while(iterator.hasNext()) {
                long key = (Long)iterator.next();
                cache.remove(key);
            }
        } finally {
            lock.unlock();
        }

    }

    public void clear() {
        lock.lock();

        try {
            cache.clear();
        } finally {
            lock.unlock();
        }

    }

    public boolean removeIfValue(Long key, T objectToRemove) {
        lock.lock();
        boolean removed = false;

        try {
            // get takes the same reentrant lock again, which is allowed because this thread
            // already holds it.
            if(objectToRemove == get(key) && objectToRemove != null) {
                remove(key);
                removed = true;
            }
        } finally {
            lock.unlock();
        }

        return removed;
    }

    public T getLocked(long key) {
        lock.lock();
        Reference<T> ref;
        try {
            ref = cache.get(key);
        } finally {
            lock.unlock();
        }
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    public T getUnlocked(long key) {
        Reference<T> ref = cache.get(key);
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    public void putWeakLocked(long key, T entity) {
        lock.lock();
        try {
            cache.put(key, new WeakReference<>(entity));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove(Long key) {
        lock.lock();
        try {
            cache.remove(key);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void evict(int count) {
        // The count goes to LongHashMap.reserveRoom instead of removing any entries.
        cache.reserveRoom(count);
    }

    @Override
    public T get(Long key) {
        // The boxed key is unboxed for getLocked, so a null key throws NullPointerException; put
        // and peek unbox the same way.
        return getLocked(key);
    }

    @Override
    public T peek(Long key) {
        return getUnlocked(key);
    }

    @Override
    public void put(Long key, T object) {
        putWeakLocked(key, object);
    }

    @Override
    public void lock() {
        lock.lock();
    }

    public void putWeakUnlocked(long key, T entity) {
        cache.put(key, new WeakReference<>(entity));
    }

    @Override
    public void putWeak(Long key, T object) {
        putWeakUnlocked(key, object);
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}
