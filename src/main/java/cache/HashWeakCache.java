/*
 * Keeps values in a HashMap behind WeakReferences, so a value can be garbage-collected once
 * nothing else refers to it. After that, lookups return null while the key stays in the map. One
 * ReentrantLock guards the map for the ordinary operations, but peek and putWeak skip it, leaving
 * synchronization to a caller that holds lock() around them. Because the lock is reentrant,
 * removeIfValue can call get and remove while already holding it.
 */
package cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public class HashWeakCache<K, T> implements Cache<K, T> {
    private final HashMap<K, Reference<T>> map;
    private final ReentrantLock lock;

    public HashWeakCache() {
        map = new HashMap<>();
        lock = new ReentrantLock();
    }

    public void removeAll(Iterable<K> keys) {
        lock.lock();
        try {
            Iterator<K> iterator = keys.iterator();

            while(iterator.hasNext()) {
                K key = iterator.next();
                map.remove(key);
            }
        } finally {
            lock.unlock();
        }
    }

    public T peek(K key) {
        Reference<T> ref = map.get(key);
        return ref != null? ref.get() : null;
    }

    public void clear() {
        lock.lock();
        try {
            map.clear();
        } finally {
            lock.unlock();
        }

    }

    public boolean removeIfValue(K key, T objectToRemove) {
        lock.lock();
        boolean removed = false;

        try {
            // Compares by identity with the current referent; a null objectToRemove never matches,
            // so a missing key or a collected value is never removed this way.
            if(objectToRemove == get(key) && objectToRemove != null) {
                remove(key);
                removed = true;
            }
        } finally {
            lock.unlock();
        }

        return removed;
    }

    public T get(K key) {
        lock.lock();
        Reference<T> ref;
        try {
            ref = map.get(key);
        } finally {
            lock.unlock();
        }
        // The referent is read after the lock is released; once the value has been collected,
        // WeakReference.get returns null, just as a missing key does.
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
    }

    public void put(K key, T entity) {
        lock.lock();
        try {
            map.put(key, new WeakReference<>(entity));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove(K key) {
        lock.lock();
        try {
            map.remove(key);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void putWeak(K key, T object) {
        // Same weak wrapping as put, but without taking the lock.
        map.put(key, new WeakReference<>(object));
    }

    @Override
    public void evict(int count) {
        // doing nothing
    }

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}
