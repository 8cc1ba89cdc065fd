/*
 * Implements Lockable by forwarding to a Lock, which is a new ReentrantLock unless the caller
 * passes one; subclasses can reach the lock directly.
 */
package sync

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(
    protected val lock: Lock = ReentrantLock()
) : Lockable {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
