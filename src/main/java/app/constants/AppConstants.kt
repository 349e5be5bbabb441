/*
 * Holds compile-time constants and a read-only list that is built once, when the object is first
 * used.
 */
package app.constants

/**
 * Where the images come from: the pins API base address, the user and the album sections whose
 * pins are fetched.
 */
object AppConstants {
    const val BASE_URL = "https://widgets.pinterest.com/v3/"

    const val username = "btsjigsawpuzzle"

    val items = listOf("bts-members", "bts-on-stage", "bts-photoshoot")
}
