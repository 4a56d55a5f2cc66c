/*
 * Supplies the current user's id as a string.
 */
package talvetra.com.mklibrary.core.utils;

public interface MKUserIdProvider {
    String getUserId();
}
