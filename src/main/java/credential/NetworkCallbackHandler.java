/*
 * Subclasses NetworkKit.Callback and adds no members of its own.
 */
package credential;

import com.huawei.hms.network.NetworkKit;

public final class NetworkCallbackHandler extends NetworkKit.Callback {
}
