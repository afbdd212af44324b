package ag.sportradar.android.ui.widgets;

import ag.sportradar.sdk.android.SRSDK;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;

public class WidgetsSDK {
    private static WidgetsSDK instance;
    private URL widgetsBaseURL;
    private String sportradarStoreClientId;

    /**
     * Initializes the SDK. Making the class singleton.
     *
     * @param sportradarStoreClientId Sportradar Store client ID
     */
    public static synchronized WidgetsSDK init(SRSDK sdk, String sportradarStoreClientId) {
        if (instance == null) {
            instance = new WidgetsSDK(sdk, sportradarStoreClientId);
        }

        return instance;
    }

    /**
     * Get the only instance
     *
     * @return WidgetsSDK instance if initialized or null if not
     */
    public static WidgetsSDK getInstance() {
        return instance;
    }

    /**
     * Private constructor.
     *
     * @param sportradarStoreClientId Sportradar Store client ID
     */
    private WidgetsSDK(SRSDK sdk, String sportradarStoreClientId) {
        setSDK(sdk, sportradarStoreClientId);
    }

    /**
     * Sets SRSDK instance that is used for accessing different widget features
     * @param sdk SRSDK instance application already has
     * @param sportradarStoreClientId Sportradar Store client ID
     */
    private void setSDK(SRSDK sdk, String sportradarStoreClientId) {
        this.widgetsBaseURL = null;
        this.sportradarStoreClientId = null;

        if (sportradarStoreClientId == null || sportradarStoreClientId.trim().equals("")) {
            Log.e("", "invalid sportradarStoreClientId: " + sportradarStoreClientId);
        } else {
            this.sportradarStoreClientId = sportradarStoreClientId;
        }

        if (sdk != null) {
            try {
                this.widgetsBaseURL = new URL(sdk.getWidgetUrl());
            } catch (MalformedURLException e) {
                Log.e("", "invalid widgets url: " + sdk.getWidgetUrl());
                e.printStackTrace();
            }
        }
    }

    URL getWidgetsURL() {
        return this.widgetsBaseURL;
    }

    String getSportradarStoreClientId() {
        return this.sportradarStoreClientId;
    }


}
