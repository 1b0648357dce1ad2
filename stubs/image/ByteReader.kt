// Stands in for Glide's image-header byte reader (DefaultImageHeaderParser.Reader), which Glide keeps
// package-private: the members ListenerAdapter's stream reader implements.
package image

import java.io.IOException

interface ByteReader {
    @Throws(IOException::class)
    fun readByte(): Int

    @Throws(IOException::class)
    fun readShort(): Int

    @Throws(IOException::class)
    fun skip(j: Long): Long
}
