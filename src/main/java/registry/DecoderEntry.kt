package registry

/** A decoder registration: the data class it reads and the resource class it gives. */
class DecoderEntry(val dataClass: Class<*>, val resourceClass: Class<*>)
