/*
 * Reads bits least significant first from a byte array and keeps a cursor made of a byte index and
 * a bit index. readBit and readBits read at the cursor and then advance it through skipBits, which
 * carries bit overflow into the byte index and fails an ExoPlayer state check when the cursor
 * lands before the array or past its end.
 */
package player.extractor;

public final class BitReader {
    public int bytePosition;
    public int bitPosition;
    public final byte[] data;
    public final int limit;

    public BitReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }


    public boolean readBit() {
        boolean result = ((data[bytePosition] & 0xFF) >> bitPosition & 0x01) == 1;
        skipBits(1);
        return result;
    }


    // Bits are taken least significant first, continuing into the following bytes.
    public int readBits(int numBits) {
        int tempByteOffset = bytePosition;
        // Example with bitPosition 3 and numBits 12: 5 bits come from the current byte, the next
        // byte is shifted left by 5, and the result is masked to 12 bits.
        int bitsRead = Math.min(numBits, 8 - bitPosition);
        int result = ((data[tempByteOffset++] & 0xFF) >> bitPosition) & (0xFF >> (8 - bitsRead));
        while (bitsRead < numBits) {
            result |= (data[tempByteOffset++] & 0xFF) << bitsRead;
            bitsRead += 8;
        }
        result &= 0xFFFFFFFF >>> (32 - numBits);
        skipBits(numBits);
        return result;
    }

    public void skipBits(int numBits) {
        int numBytes = numBits / 8;

        int increment = bytePosition += numBytes;

        bitPosition += (numBits - (numBytes * 8));
        if (bitPosition > 7) {
            increment++;
            bitPosition -= 8;
        }
        boolean valid = true;
        if (increment < 0 || increment > limit) {
            valid = false;
        }
        if (increment == limit && bitPosition != 0) {
            valid = false;
        }
        bytePosition = increment;
        com.google.android.exoplayer2.util.Assertions.checkState(valid);
    }
}
