/*
 * Holds the SDK name and version as constants; the private constructor blocks instantiation.
 */
package ag.sportradar.sdk.core;

public final class SDKBuildConfig {
    public static final String NAME = "SRSDK";
    public static final String VERSION = "3.8.12";
    private SDKBuildConfig() {

    }
}
