/*
 * Copies a collection into an array by iterating, taking size only as a first guess. The array
 * grows if the iterator yields more elements and is trimmed if it yields fewer.
 */
package app.collections

fun Collection<*>.toArray(): Array<Any?> {
	val collection = this
	val size = collection.size
	if (size == 0) {
		return EMPTY
	}
	val iterator = collection.iterator()
	if (!iterator.hasNext()) {
		return EMPTY
	}
	var result = arrayOfNulls<Any?>(size)
	var index = 0
	while (true) {
		result.set(index++, iterator.next())
		if (index >= result.size) {
			if (!iterator.hasNext()) {
				return result
			}
			// Grows by about half: with index 4, (4*3+1) ushr 1 = 6. If the product overflows, the
			// size jumps to 2147483645, or OutOfMemoryError is thrown.
			val newSize = (index * 3 + 1) ushr 1
			result = result.copyOf(if (newSize > index) newSize else if (index < 2147483645) 2147483645 else throw OutOfMemoryError())
		} else if (!iterator.hasNext()) {
			return result.copyOf(index)
		}
	}
}
val EMPTY = arrayOfNulls<Any?>(0)
fun Collection<*>.toArray(target: Array<Any?>): Array<Any?> {
	val collection = this
	val size = collection.size
	if (size == 0) {
		if (target.size > 0) {
			target.set(0, null)
		}
		return target
	}
	val iterator = collection.iterator()
	if (!iterator.hasNext()) {
		if (target.size > 0) {
			target.set(0, null)
		}
		return target
	}
	// The caller's array is filled in place when it is large enough; otherwise a new array of the
	// same component type is created.
	var result = if (size <= target.size) {
		target
	} else {
		@Suppress("UNCHECKED_CAST")
		java.lang.reflect.Array.newInstance(target.javaClass.getComponentType(), size) as Array<Any?>
	}
	var index = 0
	while (true) {
		result.set(index++, iterator.next())
		if (index >= result.size) {
			if (!iterator.hasNext()) {
				return result
			}
			val newSize = (index * 3 + 1) ushr 1
			result = result.copyOf(if (newSize > index) newSize else if (index < 2147483645) 2147483645 else throw OutOfMemoryError())
		} else if (!iterator.hasNext()) {
			// A null after the last element marks where the copied elements end in the caller's
			// array.
			if (result === target) {
				target.set(index, null)
				return target
			}
			return result.copyOf(index)
		}
	}
}
