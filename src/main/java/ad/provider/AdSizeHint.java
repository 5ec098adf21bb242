/*
 * AdSizeHelper.getSizeHint finds it on a listener by instanceof.
 */
package ad.provider;

/**
 * The size, in dp, that a banner or native ad listener asks for.
 */
public interface AdSizeHint {

    int getWidth();

    int getHeight();
}
