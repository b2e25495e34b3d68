package d.g

class c_2 internal constructor(private val f: d_2) : Iterator<d.d.d_2> {

    private var d_4: d.d.d_2? = null
    private var e = 0

    /*
    Iterator state
    -1  not ready, d_4 not valid
    0   no more elements
    1   d_4 valid
     */
    private var a = -1

    /**
     *  start of the range to be returned next
     */
    private var b = d.d.e_2.a(d_2.d(f), 0, d_2.b(f).length)

    /**
     * the index where the next search starts, -1 once the input is used up
     */
    private var c = b

    private fun a() {
        // Once the input is used up, state 0 sticks, so every later next() throws.
        if (c < 0) {
            a = 0
            d_4 = null
            return
        }

        var match: d.g_2<*, *>? = null
        // once the limit is reached, the rest of the input forms the last range
        if (d_2.c(f) <= 0 || ++e < d_2.c(f)) {
            // After an empty match at the end, c can be one past the length, so the search is
            // skipped.
            if (c <= d_2.b(f).length) {
                match = d_2.a(f).a(d_2.b(f), c) as d.g_2<*, *>?
            }
        }
        if (match == null) {
            d_4 = d.d.d_2(b, q.c(d_2.b(f)))
            c = -1
        } else {
            val start = (match.a() as Number).toInt()
            val length = (match.b() as Number).toInt()
            d_4 = d.d.e_2.d(b, start)
            b = start + length
            // step past an empty match so the search moves on
            c = b + (if (length == 0) 1 else 0)
        }
        a = 1
    }


    override fun next(): d.d.d_2 {
        if (a == -1)
            a()
        if (a == 0)
            throw NoSuchElementException()
        // State 1 means a() has just set d_4, so this is non-null.
        val answer = d_4 as d.d.d_2
        // Next call to next() should compute the following range first.
        d_4 = null
        a = -1
        return answer
    }


    override fun hasNext(): Boolean {
        if (a == -1)
            a()
        return a == 1
    }
}
