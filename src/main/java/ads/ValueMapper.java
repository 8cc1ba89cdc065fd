package ads;

/** Maps one id value to another. */
public interface ValueMapper {
    long mcUserId(long value);
}
