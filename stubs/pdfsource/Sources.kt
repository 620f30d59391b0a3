/* Stand-in for the PDF library's random-access byte sources: over a byte array, a file, or a file channel (mapped or read in place). */
package pdfsource

import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

interface RandomSource {
    fun length(): Long

    /** Copies up to [length] bytes from [position] into [buffer]; returns how many, or -1 past the end. */
    fun get(position: Long, buffer: ByteArray, offset: Int, length: Int): Int

    fun close()
}

class ByteArraySource(private val bytes: ByteArray) : RandomSource {
    override fun length() = bytes.size.toLong()

    override fun get(position: Long, buffer: ByteArray, offset: Int, length: Int): Int {
        if (position >= bytes.size) return -1
        val n = minOf(length.toLong(), bytes.size - position).toInt()
        System.arraycopy(bytes, position.toInt(), buffer, offset, n)
        return n
    }

    override fun close() {}
}

class FileSource(private val file: RandomAccessFile) : RandomSource {
    override fun length() = file.length()

    override fun get(position: Long, buffer: ByteArray, offset: Int, length: Int): Int {
        file.seek(position)
        return file.read(buffer, offset, length)
    }

    override fun close() = file.close()
}

class MappedChannelSource(private val channel: FileChannel) : RandomSource {
    private val map = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())

    override fun length() = channel.size()

    override fun get(position: Long, buffer: ByteArray, offset: Int, length: Int): Int {
        if (position >= map.limit()) return -1
        val n = minOf(length.toLong(), map.limit() - position).toInt()
        map.duplicate().position(position.toInt()).get(buffer, offset, n)
        return n
    }

    override fun close() = channel.close()
}

class PagedChannelSource(private val channel: FileChannel) : RandomSource {
    override fun length() = channel.size()

    override fun get(position: Long, buffer: ByteArray, offset: Int, length: Int) =
        channel.read(ByteBuffer.wrap(buffer, offset, length), position)

    override fun close() = channel.close()
}

/** One reader at a time. */
class GuardedSource(private val source: RandomSource) : RandomSource {
    @Synchronized override fun length() = source.length()

    @Synchronized override fun get(position: Long, buffer: ByteArray, offset: Int, length: Int) =
        source.get(position, buffer, offset, length)

    @Synchronized override fun close() = source.close()
}
