@file:JvmName("a_2")

package d.c

import d.c.b.b_2
import d.e.c_2

/**
 * Returns a Java [Class] instance for the receiving class.
 * Returns the primitive wrapper object type for primitive types (java.lang.Integer rather than int, etc.)
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> c_2<T>.a(): Class<T> {
    // Any receiver that is not a b_2 fails here with ClassCastException.
    val jClass = (this as b_2).a()
    // Primitive classes are swapped for their wrapper classes; an unlisted primitive name is
    // returned unchanged.
    if (jClass.isPrimitive) {
        @Suppress("UNCHECKED_CAST")
        return when (jClass.name) {
            "void" -> Void::class.java
            "int" -> java.lang.Integer::class.java
            "short" -> java.lang.Short::class.java
            "byte" -> java.lang.Byte::class.java
            "long" -> java.lang.Long::class.java
            "char" -> java.lang.Character::class.java
            "double" -> java.lang.Double::class.java
            "float" -> java.lang.Float::class.java
            "boolean" -> java.lang.Boolean::class.java
            else -> jClass
        } as Class<T>
    }
    else return jClass as Class<T>
}
