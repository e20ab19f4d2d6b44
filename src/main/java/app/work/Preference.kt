/*
 * Holds one named preference with an optional long value; two instances are equal and hash alike
 * exactly when key and value both match, with null values equal to each other.
 */
package app.work

class Preference(
    val key: String,
    val value: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as Preference

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Preference(key=$key, value=$value)"
    }
}
