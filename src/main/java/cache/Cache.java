/*
 * Contract for a keyed object cache with plain and weak puts, conditional removal, an eviction
 * call, and lock and unlock methods exposed to callers.
 */
package cache;

public  interface Cache<K, T> {

    T get(K key) ;

    T peek(K key);

    void put(K key, T object) ;

    void remove(K key);

    void removeAll(Iterable<K> keys) ;

    void clear();

    boolean removeIfValue(K key, T objectToRemove);

    void evict(int count) ;

    void lock() ;

    void unlock();

    void putWeak(K key, T object);
}
