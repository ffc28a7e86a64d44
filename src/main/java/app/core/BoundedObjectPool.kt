/*
 * Keeps up to maxSize objects as an array-backed stack. release pushes an instance unless it is
 * already held or the array is full, put pushes without that check, and acquire pops the newest
 * one or returns null when empty. count is the first free slot.
 */
package app.core

open class BoundedObjectPool(
    maxSize: Int
) : ObjectPool {

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    val objects = arrayOfNulls<Any>(maxSize)
    var count = 0

    constructor() : this(256)

    override fun release(instance: Any): Boolean {
        val o = objects
        val count = count
        var found = false
        var i = 0
        while (i < count) {
            // The double negation means o[i] === instance, so an equal but distinct object is not
            // a duplicate.
            if (!(o[i] !== instance)) {
                found = true
                break
            }
            i++
        }
        check(!found) { "Already in the pool!" }
        val c = o.size
        // Once count reaches the capacity (256 with the no-argument constructor), the instance is
        // not stored and false is returned.
        if (!(count < c)) {
            return false
        }
        o[count] = instance
        this.count = count + 1
        return true
    }

    override fun acquire(): Any? {
        var index = count
        if (index > 0) {
            val o = objects
            index--
            val returnThis = o[index]
            o[index] = null
            count--
            return returnThis
        }
        return null
    }

    // Stores the entry while there is room, without the duplicate check of release.
    open fun put(entry: PoolEntry) {
        if (count < objects.size) {
            objects[count] = entry
            count++
        }
    }
}
