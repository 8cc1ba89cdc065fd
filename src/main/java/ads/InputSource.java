package ads;

/** The input a SeekMapProvider reads from. */
public interface InputSource {
}
