/*
 * Gives each theme constant a fixed name string, set by the enum constructor and read back through
 * getThemeName.
 */
package ag.sportradar.android.ui.widgets.theme;

public class ThemeManager {

    public enum SRTheme {
        SPORTRADAR("sportradar"),
        SPORTRADAR_DARK("sportrdardark"),
        BETRADAR("betradar"),
        BETRADAR_DARK("betradardark");

        /**
         * Assigned once per constant in the constructor; no setter exists.
         */
        private String themeName;

        SRTheme(String value) {
            themeName = value;
        }

        public String getThemeName() {
            return themeName;
        }
    }
}
