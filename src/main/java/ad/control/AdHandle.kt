/*
 * Abstract handle whose subclasses implement destroy, its only member.
 */
package ad.control

abstract class AdHandle {
    abstract fun destroy()
}
