/*
 * Makes a new random UUID and returns its standard text form.
 */
package common

import java.util.UUID

object IdUtils {
    @JvmStatic
    fun generateRandomUUID(): String = UUID.randomUUID().toString()
}
