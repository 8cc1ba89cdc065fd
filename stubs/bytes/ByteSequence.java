// Stand-in for protobuf's ByteString as CommonUtils.escapeBytes reads it (protobuf is not in this build).
package bytes;

/** A read-only sequence of bytes. */
public interface ByteSequence {
    int size();

    byte byteAt(int index);
}
