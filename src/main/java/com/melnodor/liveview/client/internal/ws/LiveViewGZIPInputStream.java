package com.melnodor.liveview.client.internal.ws;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipException;

/**
 * <p>
 * Decompresses a GZIP stream.  It will read the header of each member
 * and its trailer.  The trailer holds a checksum and byte count that are validated
 * to ensure the data hasn't been amended.
 * </p>
 */
public class LiveViewGZIPInputStream extends InflaterInputStream {

    /*
     * Size of the buffer used by the inflater
     */
    private static final int INFLATER_SIZE = 1024;


    /*
     * Indicates that no wrap is used with respect to the zlib library.  This mean no zlib header
     * or checksum are used.
     */
    private static final boolean NO_WRAP = true;

    /**
     * The header bytes in GZip are governed by a magic constant.  The first two
     * magic bytes tell us the stream contains GZipped data.
     */
    public static final int GZIP_HEADER_ID1 = 0x1f;
    public static final int GZIP_HEADER_ID2 = 0x8b;

    /**
     * This governs what compression algorithm is used.  We expect only DEFLATED
     * data.
     */
    public static final int GZIP_HEADER_COMPRESSION_METHOD_DEFLATED = 8;


    /**
     * Base length of GZip header: ID 1 and 2, the compression method, flags,
     * modification time (4 bytes), extra flags and operating system.
     */
    public static final int GZIP_HEADER_BASE_LENGTH = 10;

    /**
     * CRC-32 of the uncompressed data (4 bytes) plus the uncompressed size (4 bytes)
     */
    public static final int GZIP_TRAILER_LENGTH = 8;

    // The following constants are used with bitwise operations on the header flags

    private static final int GZIP_HEADER_FLAGS_FHCRC = 0x2;

    private static final int GZIP_HEADER_FLAGS_FEXTRA = 0x4;

    private static final int GZIP_HEADER_FLAGS_FNAME = 0x8;

    private static final int GZIP_HEADER_FLAGS_FCOMMENT = 0x10;

    /**
     * CRC-32 for uncompressed data.
     */
    protected CRC32 checksum = new CRC32();

    /**
     * Indicates whether this has been closed.
     */
    protected boolean closed = false;

    /**
     * Indicates whether the end of the last member has been reached.
     */
    private boolean eos = false;

    public LiveViewGZIPInputStream(InputStream inputStream)
            throws IOException {
        // The inflater runs without a zlib wrapper because this class parses the GZIP header and
        // trailer itself, leaving raw deflate data for the inflater.
        super(inputStream, new Inflater(NO_WRAP), INFLATER_SIZE);

        // The header is read at construction, so a stream that is not GZIP fails here with a
        // ZipException.
        readHeader(this.in);
    }


    /**
     * Checks to make sure that this stream has not been closed
     */
    private void checkOpen()
            throws IOException {
        if (closed) {
            throw new IOException("Stream is closed");
        }
    }


    @Override
    public void close()
            throws IOException {
        // Closing a second time does nothing.
        if (!closed) {
            super.close();
            closed = true;
        }
    }

    /**
     * Reads GZIP member header and returns the total byte
     * number of this member header.
     */
    private int readHeader(InputStream source)
            throws IOException {
        // Header bytes pass through the shared CRC so that FHCRC can be checked. The CRC is reset
        // before and after so that the data CRC starts from zero.
        CheckedInputStream in = new CheckedInputStream(source, this.checksum);

        checksum.reset();

        // Check header magic

        int id1 = readUnsignedByte(in);
        if (id1 != GZIP_HEADER_ID1) {
            throw new ZipException(String.format("Invalid GZIP header ID1, expecteding %02x, got %02x",
                    GZIP_HEADER_ID1,
                    id1));
        }

        int id2 = readUnsignedByte(in);
        if (id2 != GZIP_HEADER_ID2) {
            throw new ZipException(String.format("Invalid GZIP header ID2, expecteding %02x, got %02x",
                    GZIP_HEADER_ID2,
                    id2));
        }

        // Check the compression method

        int compressionMethod = readUnsignedByte(in);
        if (compressionMethod != GZIP_HEADER_COMPRESSION_METHOD_DEFLATED) {
            throw new ZipException(String.format("Invalid compression method, expecting %02x, got %02x",
                    GZIP_HEADER_COMPRESSION_METHOD_DEFLATED,
                    compressionMethod));
        }

        // Read flags, this tells us about the optional fields that can be part of the header.
        int flags = readUnsignedByte(in);

        // Skip modification time, extra flags and operating system
        skip(in, 6);

        int headerLength = GZIP_HEADER_BASE_LENGTH;

        // Read extra fields if present

        if (isFlagSet(flags, GZIP_HEADER_FLAGS_FEXTRA)) {
            int extraLength = readUnsignedShort(in);
            skip(in, extraLength);

            // The 2 covers the XLEN field itself. For example, XLEN=4 adds 6 bytes to the header
            // length.
            headerLength += 2 + extraLength;
        }

        // Ignore the file name if present.
        if (isFlagSet(flags, GZIP_HEADER_FLAGS_FNAME)) {
            // The count is incremented before each byte is read, so the zero terminator is
            // counted. For example, the name "a.txt" adds 6 bytes.
            do {
                headerLength++;
            } while (readUnsignedByte(in) != 0);
        }

        // Ignore the comment if present.
        if (isFlagSet(flags, GZIP_HEADER_FLAGS_FCOMMENT)) {
            do {
                headerLength++;
            } while (readUnsignedByte(in) != 0);
        }

        // If the header checksum flag is set then check the
        // low 16 bits of the CRC-32 of the header.
        if (isFlagSet(flags, GZIP_HEADER_FLAGS_FHCRC)) {
            // Cast the first two checksum bytes.
            int expectedChecksum = (int) (checksum.getValue() & 0xffffL);
            int actualChecksum = readUnsignedShort(in);
            if (expectedChecksum != actualChecksum) {
                throw new ZipException(String.format("Invalid checksum in GZIP header, expcecting: %04x, got: %04x",
                        expectedChecksum,
                        actualChecksum));
            }

            headerLength += 2;
        }

        // Reset and cleanup.  Return the header length to allow
        // last read member to be processed.
        checksum.reset();

        return headerLength;
    }


    /**
     * Reads uncompressed data.
     */
    @Override
    public int read(byte[] buffer, int offset, int length)
            throws IOException {
        while (true) {
            checkOpen();

            if (eos) {
                return -1;
            }

            // A return of -1 means the inflater reached the end of the current member. The trailer
            // and any next header are then read, and the loop reads again from the next member.
            int bytesRead = super.read(buffer, offset, length);

            if (bytesRead != -1) {
                // There is some data to update CRC 32 with.
                checksum.update(buffer, offset, bytesRead);

                return bytesRead;
            } else {

                // No data so it may be time to validate the checksums.
                readTrailer();
            }
        }
    }

    /**
     * Reads GZIP member trailer.
     */
    private void readTrailer()
            throws IOException {
        // If the input stream has any bytes left attach that as the input stream now.

        InputStream in = this.in;
        int remainingBytes = inf.getRemaining();

        // The inflater may have read past the end of the deflate data, so the trailer and the next
        // header can already be in buf. They are the last getRemaining() bytes of the last fill,
        // which is why they are read back ahead of the rest of the stream.
        if (remainingBytes > 0) {
            // prepend the bytes the inflater has not consumed
            in = new SequenceInputStream(new ByteArrayInputStream(buf, len - remainingBytes, remainingBytes), in);
        }

        // Read the checksums from the stream.
        long expectedChecksum = checksum.getValue();
        // The trailer stores the size modulo 2^32, so only the low 32 bits are compared. For
        // example, 5 GiB of output compares as 1 GiB.
        long expectedUncompressedSize = (inf.getBytesWritten() & 0xffffffffL);


        // The trailer holds the CRC-32 first and the size second, each in little-endian order.
        long actualChecksum = readUnsignedInt(in);
        long actualUncompressedSize = readUnsignedInt(in);


        // Ensure checksums are valid.

        if (expectedChecksum != actualChecksum) {
            throw new ZipException(String.format("Invalid checksum in GZIP trailer, expcecting: %04x, got: %04x",
                    expectedChecksum,
                    actualChecksum));
        }

        if (expectedUncompressedSize != actualUncompressedSize) {
            throw new ZipException(String.format("Invalid uncompressed size in GZIP trailer, expcecting: %04x, got: %04x",
                    expectedUncompressedSize,
                    actualUncompressedSize));
        }

        // No further member when nothing follows the trailer.
        if (this.in.available() == 0 && remainingBytes <= GZIP_TRAILER_LENGTH) {
            eos = true;
            return;
        }

        // Read header for the next member
        int trailerHeaderBytes = GZIP_TRAILER_LENGTH + readHeader(in);

        // Reset the inflater
        inf.reset();

        // The reason that readyHeader was called was because we didn't know if there was more.
        // Once we exhausted the input stream, more means a header again!  So we appended the
        // rest of the data that hasn't been process to the end of this stream.  If after processing this
        // member there are more bytes still then input has more data to process.
        if (remainingBytes > trailerHeaderBytes) {
            // Deflate data of the next member that is already in buf starts after the trailer and
            // the new header. For example, with len=1024, 30 bytes remaining and 8+10 bytes of
            // trailer and header, input is set to buf[1012..1023], which is 12 bytes.
            inf.setInput(buf, len - remainingBytes + trailerHeaderBytes, remainingBytes - trailerHeaderBytes);
        }
    }

    /**
     * Reads an unsigned 32-bit integer in little endian format from the
     * <code>InputStream</code>.
     */
    private static long readUnsignedInt(InputStream in)
            throws IOException {
        long low = readUnsignedShort(in);
        long high = readUnsignedShort(in);

        // Little-endian: bytes 78 56 34 12 give 0x12345678.
        return ((high << 16) | low);
    }

    /**
     * Reads an unsigned short in little endian format from the
     * <code>InputStream</code>.
     */
    private static int readUnsignedShort(InputStream in)
            throws IOException {
        int low = readUnsignedByte(in);
        int high = readUnsignedByte(in);
        return ((high << 8) | low);
    }

    /**
     * Reads an unsigned byte from the <code>InputStream</code>.
     */
    private static int readUnsignedByte(InputStream in)
            throws IOException {

        int value = in.read();

        if (value == -1) {
            throw new EOFException();
        } else {
            return value;
        }
    }

    /**
     * Helper method that attempts to skip n bytes.  An exception is throw
     * if the number of required bytes cannot be read for whatever reason.
     */
    private static void skip(InputStream in, int n)
            throws IOException {
        byte[] buf = new byte[512];

        do {
            // At most 512 bytes are read per pass, and a short read loops again. With n=0 the
            // do-while makes one zero-length read and exits.
            int bytesRead = in.read(buf, 0, Math.min(n, buf.length));
            if (bytesRead == -1) {
                throw new EOFException();
            }

            n -= bytesRead;

        } while (n > 0);
    }

    private static boolean isFlagSet(int bitmask, int bit) {
        // All bits of the mask must be set; here each flag is a single bit.
        return (bitmask & bit) == bit;
    }
}
