package biz.cylevik.winline.domain.coupon.utils

/**
 * All combinations of [size] items out of [items] for a system bet, in lexicographic order of
 * positions: for [a, b, c] and size 2 it gives [a, b], [a, c], [b, c] (n! / (k! (n - k)!) lists).
 * A size below 1 or above the number of items gives no combination.
 */
class CalculateCombinations<T>(
    private val items: List<T>,
    private val size: Int
) {

    fun execute(): List<List<T>> {
        val n = items.size
        if (size < 1 || size > n) return emptyList()
        val result = ArrayList<List<T>>()
        val indices = IntArray(size) { it }
        while (true) {
            result.add(indices.map { items[it] })
            // Find the rightmost position that can still move right.
            var i = size - 1
            while (i >= 0 && indices[i] == n - size + i) i--
            if (i < 0) break
            indices[i]++
            for (j in i + 1 until size) indices[j] = indices[j - 1] + 1
        }
        return result
    }
}
