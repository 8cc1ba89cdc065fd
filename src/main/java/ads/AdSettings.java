package ads;

/** The ad settings a ConsentHandler is given. */
public interface AdSettings {
}
