/*
 * Stand-in for the carrier's number-authentication service on the device (the "one-click login"
 * SDK that asks the mobile operator for a token proving the SIM's phone number). That service is
 * the device's and the carrier's part and isn't rebuilt here: this stand-in refuses by default,
 * and only a test's own call to setToken makes it hand out a token.
 */
package carrierauth;

import android.content.Context;

public final class CarrierAuth {
    /** Refusal message when no token is available. */
    public static final String REFUSED = "本机号码认证不可用";

    private static volatile String token;

    private CarrierAuth() {
    }

    /**
     * For tests only: the token the next requests get; null makes the service refuse again.
     */
    public static void setToken(String testToken) {
        token = testToken;
    }

    /**
     * Asks the carrier for a login token for this device's number.
     *
     * @return the token, or null when the carrier refuses (the default here)
     */
    public static String requestToken(Context context) {
        return token;
    }
}
