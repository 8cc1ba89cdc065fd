/*
 * Declares a paired lock and unlock operation, implemented by LockWrapper.
 */
package sync

interface Lockable {
    fun lock()
    fun unlock()
}
