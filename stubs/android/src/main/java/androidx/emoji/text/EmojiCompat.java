/*
 * Stand-in for androidx.emoji:emoji's EmojiCompat (no registry serves androidx.emoji). It takes
 * the app's configuration; no emoji font is fetched, so text keeps the platform's own emoji.
 */
package androidx.emoji.text;

public class EmojiCompat {

    private static volatile EmojiCompat sInstance;

    private EmojiCompat() {
    }

    /**
     * Sets up the one instance; as with the library, a later call returns the first one.
     */
    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    sInstance = new EmojiCompat();
                }
            }
        }
        return sInstance;
    }

    /**
     * Base of the configurations passed to {@link #init(Config)}.
     */
    public abstract static class Config {
        protected Config() {
        }
    }
}
