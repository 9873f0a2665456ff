/*
 * Exposes one static thread-safe map shared by every caller in the process.
 */
package credential;

import java.util.concurrent.ConcurrentHashMap;

public final class CredentialCache {

	public static final ConcurrentHashMap cache = new ConcurrentHashMap();

}
