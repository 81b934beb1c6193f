// Stand-in for the uni-app x runtime: the JS Array. Every read tracks (this, ANY) and every
// mutation triggers (this, ANY), so arrays are reactive without proxies.
package io.dcloud.uts

open class UTSArray<E> : ArrayList<E>() {
    companion object {
        fun isArray(x: Any?): Boolean = x is UTSArray<*>
    }

    private fun read() = Reactivity.track(this, Reactivity.ANY)
    private fun changed() = Reactivity.trigger(this, Reactivity.ANY)
    private fun at(i: Int): E = super.get(i)
    private fun count(): Int = super.size

    /** Calls [action] for each index of the array as it was when the call started. */
    private inline fun each(action: (Int, E) -> Unit) {
        read()
        val n = count()
        for (i in 0 until n) {
            if (i >= count()) break
            action(i, at(i))
        }
    }

    // ---- reads of the Kotlin List interface ----
    override val size: Int
        get() {
            read()
            return super.size
        }

    /**
     * An index outside 0 until size throws IndexOutOfBoundsException, as ArrayList does, where a
     * JS array read gives undefined.
     */
    override fun get(index: Int): E {
        read()
        return super.get(index)
    }

    override fun isEmpty(): Boolean {
        read()
        return super.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        read()
        return super.iterator()
    }

    override fun listIterator(): MutableListIterator<E> {
        read()
        return super.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<E> {
        read()
        return super.listIterator(index)
    }

    /** JS strict equality: numbers by value, other objects by identity. */
    override fun indexOf(element: E): Int {
        read()
        for (i in 0 until count()) if (jsStrictEquals(at(i), element)) return i
        return -1
    }

    override fun lastIndexOf(element: E): Int {
        read()
        for (i in count() - 1 downTo 0) if (jsStrictEquals(at(i), element)) return i
        return -1
    }

    override fun contains(element: E): Boolean = indexOf(element) >= 0

    // ---- mutations of the Kotlin List interface ----
    override fun add(element: E): Boolean = super.add(element).also { changed() }

    override fun add(index: Int, element: E) {
        super.add(index, element)
        changed()
    }

    override fun addAll(elements: Collection<E>): Boolean = super.addAll(elements).also { changed() }

    override fun addAll(index: Int, elements: Collection<E>): Boolean = super.addAll(index, elements).also { changed() }

    override fun set(index: Int, element: E): E = super.set(index, element).also { changed() }

    override fun removeAt(index: Int): E = super.removeAt(index).also { changed() }

    override fun remove(element: E): Boolean = super.remove(element).also { if (it) changed() }

    override fun removeAll(elements: Collection<E>): Boolean = super.removeAll(elements).also { if (it) changed() }

    override fun retainAll(elements: Collection<E>): Boolean = super.retainAll(elements).also { if (it) changed() }

    override fun clear() {
        super.clear()
        changed()
    }

    // ---- JS Array ----
    val length: Number
        get() = size

    /**
     * toInt truncates, so index 1.5 reads element 1, where a JS array read at 1.5 gives undefined.
     */
    operator fun get(index: Number): E = get(index.toInt())

    fun push(vararg items: E): Number {
        super.addAll(items.asList())
        changed()
        return count()
    }

    fun unshift(vararg items: E): Number {
        super.addAll(0, items.asList())
        changed()
        return count()
    }

    /** Removes [deleteCount] items at [start] (negative counts from the end), inserts [items]. */
    fun splice(start: Number, deleteCount: Number, vararg items: E): UTSArray<E> {
        // Unlike JS splice, deleteCount cannot be left out; JS then removes everything from start
        // to the end.
        val n = count()
        val from = relativeIndex(start, n)
        val to = from + deleteCount.toInt().coerceIn(0, n - from)
        val removed = UTSArray<E>()
        for (i in from until to) removed.add(at(i))
        super.removeRange(from, to)
        super.addAll(from, items.asList())
        changed()
        return removed
    }

    fun slice(start: Number = 0, end: Number? = null): UTSArray<E> {
        read()
        val n = count()
        val from = relativeIndex(start, n)
        val to = if (end == null) n else relativeIndex(end, n)
        val out = UTSArray<E>()
        for (i in from until to) out.add(at(i))
        return out
    }

    /**
     * Only arrays are taken; JS concat also appends a non-array argument as one item.
     */
    fun concat(vararg arrays: UTSArray<E>): UTSArray<E> {
        val out = UTSArray<E>()
        each { _, e -> out.add(e) }
        for (a in arrays) for (e in a) out.add(e)
        return out
    }

    /**
     * The callback gets only the element, where a JS map callback also receives the index and the
     * array.
     */
    fun <R> map(callback: (E) -> R): UTSArray<R> {
        val out = UTSArray<R>()
        each { _, e -> out.add(callback(e)) }
        return out
    }

    fun forEach(callback: (E) -> Unit) = each { _, e -> callback(e) }

    fun filter(predicate: (E) -> Boolean): UTSArray<E> {
        val out = UTSArray<E>()
        each { _, e -> if (predicate(e)) out.add(e) }
        return out
    }

    fun find(predicate: (E) -> Boolean): E? {
        each { _, e -> if (predicate(e)) return e }
        return null
    }

    fun some(predicate: (E) -> Boolean): Boolean {
        each { _, e -> if (predicate(e)) return true }
        return false
    }

    fun includes(element: E): Boolean = indexOf(element) >= 0

    private fun relativeIndex(index: Number, n: Int): Int {
        val i = index.toInt()
        return if (i < 0) maxOf(n + i, 0) else minOf(i, n)
    }
}

fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray<T>().apply { push(*items) }

fun <T> utsArrayOf(vararg items: T): UTSArray<T> = _uA(*items)

/** The values a JS `for…of` over the array visits. */
fun <T> resolveUTSValueIterator(array: UTSArray<T>): Iterable<T> = array

/** JS `===`: numbers compare by value, strings/booleans by content, everything else by identity. */
internal fun jsStrictEquals(a: Any?, b: Any?): Boolean = when {
    a is Number && b is Number -> numberEquals(a, b)
    a is String || a is Boolean || a is Char -> a == b
    else -> a === b
}
