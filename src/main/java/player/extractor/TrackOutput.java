/*
 * Receives an extractor's output for one track: format declares the track's Format, the
 * appendSampleData and sampleData methods push sample bytes from a ParsableByteArray or a
 * DataReader, and sampleMetadata attaches time, flags, size, offset and optional CryptoData to a
 * sample.
 */
package player.extractor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.util.Arrays;

public interface TrackOutput {

    /**
     * Value holder for a sample's encryption settings. equals compares the key by content with
     * Arrays.equals, and hashCode folds Arrays.hashCode of the key with the three ints, so equal
     * instances hash alike.
     */
    final class CryptoData {
        public final int clearBlocks;
        public final byte[] encryptionKey;
        public final int encryptedBlocks;
        public final int mode;

        public CryptoData(int mode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
            this.mode = mode;
            this.encryptionKey = encryptionKey;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CryptoData other = (CryptoData) obj;
            return mode == other.mode && encryptedBlocks == other.encryptedBlocks && clearBlocks == other.clearBlocks && Arrays.equals(encryptionKey, other.encryptionKey);
        }

        @Override
        public int hashCode() {
            return (((Arrays.hashCode(encryptionKey) + (mode * 31)) * 31) + encryptedBlocks) * 31 + clearBlocks;
        }
    }

    void appendSampleData(ParsableByteArray data, int length);

    void appendSampleDataWithOffset(ParsableByteArray data, int length, int offset);

    void format(Format format);


    int sampleData(DataReader input, int length, boolean allowEndOfInput) throws IOException;

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
}
