/*
 * Holds the shared ad log tag prefix; nothing instantiates it.
 */
package ad.provider;

public final class AdLogTags {

    private AdLogTags() {
    }

    /**
     * The start of every ad log tag, e.g. "Ad-Splash".
     */
    public static String getTagPrefix() {
        return "Ad";
    }
}
