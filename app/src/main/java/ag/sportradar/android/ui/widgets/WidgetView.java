/*
 * Hosts one Sportradar web widget inside a WebView. loadData builds an HTML page containing the
 * loader script, a div whose data-sr- attributes come from the merged property map, and an
 * editable style element. It loads that page against the widgets base URL from WidgetsSDK. A
 * spinner and an empty-screen message are child views, centred in onLayout and toggled by the page
 * callbacks or by missing SDK setup. notifyDataChanged uses htmlLoaded to choose between a full
 * reload and a javascript: update, while setLanguage and updateStyle always send javascript: calls
 * to the page.
 */
package ag.sportradar.android.ui.widgets;

import ag.sportradar.android.ui.R;
import ag.sportradar.android.ui.widgets.theme.ThemeManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * An abstract base {@link WebView} implementation that is an {@link ViewGroup}
 * wrapper to display other SportRadar Widgets
 */
public abstract class WidgetView extends WebView {
    /**
     * The loader script template, filled in by loadData once WidgetsSDK is initialized. %1$s takes
     * the language code, %2$s the theme, already quoted or the bare word false, and %3$s the store
     * client id.
     */
    private final String CUSTOM_STYLE_ID = "sr-widget-ui-custom-style",
            SIR_FRAMEWORK_SCRIPT = "" +
                    "<script type=\"text/javascript\">\n" +
                    "    (function(a,b,c,d,e,f,g,h,i){a[e]||(i=a[e]=function(){(a[e].q=a[e].q||[]).push(arguments)},i.l=1*new Date,i.o=f,\n"+
                    "    g=b.createElement(c),h=b.getElementsByTagName(c)[0],g.async=1,g.src=d,g.setAttribute(\"n\",e),h.parentNode.insertBefore(g,h)\n"+
                    "    )})(window,document,\"script\",\"https://widgets.sir.sportradar.com/%3$s/widgetloader\",\"SIR\", {\n" +
                    "        language: '%1$s',\n" +
                    "        theme: %2$s\n" +
                    "    });\n" +
                    "    </script>",
            LOG_TAG = "SR_WIDGET =_VIEW";
    /**
     * When null, the loader script receives theme: false instead of a quoted theme name.
     */
    private ThemeManager.SRTheme defaultTheme;
    /**
     * languageCode starts as "en"; customStyle is kept so each loadData writes it back into the
     * style element.
     */
    private String languageCode = "en", customStyle = "";
    /**
     * Only set in edit mode, where onDraw paints it instead of web content.
     */
    private Bitmap screenshot;
    /**
     * False from the start of loadData until onPageFinished; notifyDataChanged reloads the whole
     * page while it is false.
     */
    private boolean htmlLoaded = false;
    private ProgressBar loadingIndicator;
    /**
     * Also used as the text colour of the empty-screen message in showEmpty.
     */
    private int loadingIndicatorColor = android.graphics.Color.GRAY;
    /**
     * Filled by init with the not-initialized string; loadData swaps in the source-URL string when
     * the widgets URL is missing.
     */
    private String emptyScreenMessage = "";
    private TextView emptyScreenText;

    /**
     * Told once each page load finishes, after the spinner is hidden.
     */
    private OnWidgetReadyListener listener;

    private Map<String, Object> widgetCustomPropertyMap = new HashMap<>();

    public WidgetView(Context context) {
        this(context, null);
    }

    public WidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Routes through init first, then applies builder values; a null builder language keeps "en",
     * and a null theme is stored as is.
     */
    protected WidgetView(Builder builder, Context context) {
        this(context);
        if (builder.languageCode != null)
            this.languageCode = builder.languageCode;
        defaultTheme = builder.theme;
    }

    private void showContent() {
        loadingIndicator.setVisibility(GONE);
        emptyScreenText.setVisibility(GONE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(VISIBLE);
        emptyScreenText.setVisibility(GONE);
    }

    private void showEmpty() {
        loadingIndicator.setVisibility(GONE);
        emptyScreenText.setTextColor(loadingIndicatorColor);
        emptyScreenText.setText(emptyScreenMessage);
        emptyScreenText.setVisibility(VISIBLE);
    }

    /**
     * Every public constructor reaches this through the three-argument one, so the child views and
     * WebView settings exist before any subclass code runs.
     */
    protected final void init() {
        setBackgroundColor(android.graphics.Color.WHITE);
        loadingIndicator = new ProgressBar(getContext());
        // Must follow creating the ProgressBar, since the colour filter goes onto that bar's
        // indeterminate drawable.
        setLoadingIndicatorColor(loadingIndicatorColor);
        emptyScreenText = new TextView(getContext());
        emptyScreenText.setVisibility(GONE);
        emptyScreenMessage = getResources().getString(R.string.general_srsdk_not_initialized_web_widget);

        addView(loadingIndicator);
        addView(emptyScreenText);

        // The layout editor gets no web settings or clients, only the preview bitmap below.
        if (!isInEditMode()) {
            getSettings().setJavaScriptEnabled(true);
            getSettings().setAppCachePath(getContext().getCacheDir().getAbsolutePath());
            getSettings().setDomStorageEnabled(true);
            setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    showLoading();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    showContent();

                    // Set after showContent so a listener reacting to the callback can already use
                    // notifyDataChanged's javascript: update path.
                    htmlLoaded = true;
                    if (listener != null)
                        listener.onWidgetFrameworkInitialized();
                }
            });
            setWebChromeClient(new WebChromeClient());
        } else {
            // Decodes the subclass's preview drawable; getWidgetScreenshotDrawable returns 0
            // unless overridden.
            screenshot = BitmapFactory.decodeResource(getResources(), getWidgetScreenshotDrawable());
        }
    }

    protected final void loadData() {
        // Cleared first so any notifyDataChanged before onPageFinished triggers a full reload
        // rather than a javascript: update.
        htmlLoaded = false;

        if (WidgetsSDK.getInstance() == null) {
            showEmpty();
            return;
        }

        URL widgetsBaseURL = WidgetsSDK.getInstance().getWidgetsURL();

        if (widgetsBaseURL == null) {
            Log.e(LOG_TAG, "Source URL must be set on SRSDK configuration for this widget to work");
            emptyScreenMessage = getResources().getString(R.string.general_source_url_not_available_web_widget);
            showEmpty();
            return;
        }

        // With languageCode "de" and a theme named dark, the script gets language: 'de' and theme:
        // 'dark'; with no theme it gets theme: false. The store client id fills the loader URL
        // path.
        String frameworkScript = String.format(SIR_FRAMEWORK_SCRIPT, languageCode, defaultTheme != null ? "'" + defaultTheme.getThemeName() + "'" : false, WidgetsSDK.getInstance().getSportradarStoreClientId());

        // The style element comes after the widget div inside body, and its id is what updateStyle
        // looks up to replace the CSS.
        String html = String.format("<html><head>%1$s</head><body style=\"margin: 0; padding: 0; overflow: scroll;\">%2$s<style id=\"%3$s\">%4$s</style></body></html>", frameworkScript, getWidgetTag(), CUSTOM_STYLE_ID, customStyle);
        // Using the widgets URL as base lets relative references in the page resolve against it.
        loadDataWithBaseURL(widgetsBaseURL.toString(), html, "text/html; charset=UTF-8;", null, null);
    }

    /**
     * Builds the object passed to SIR.updateWidget from the merged property map. A failing put
     * ends the loop; entries added before it stay in the result.
     */
    protected JSONObject getWidgetProps() {
        JSONObject json = new JSONObject();
        try {
            // Gets property parameters
            for (Map.Entry<String, Object> propEntry : getPropertyMap().entrySet())
                json.put(propEntry.getKey(), propEntry.getValue());
        } catch (Exception e) {
            /* silent catch, only ignore the exception */
        }
        return json;
    }

    protected String getWidgetDOMSelector() {
        return "#" + getWidgetDOMId();
    }

    /**
     * With matchId = 123 this yields id="sr-widgetview", data-sr-widget set to the class name, and
     * data-sr-match-id="123".
     */
    protected String getWidgetTag() {
        String parameterString = "";
        // Gets property parameters
        for (Map.Entry<String, Object> propEntry : getPropertyMap().entrySet()) {
            Object value = propEntry.getValue();
            boolean isArray = value instanceof String[];

            // Arrays are left unquoted here because formatStringArray already wraps its result in
            // quotes.
            String parameterName = getPropertyParameterName(propEntry.getKey(), !isArray);

            parameterString += String.format(parameterName, isArray ? formatStringArray((String[]) value) : value.toString()) + " ";
        }
        // Drops the trailing space added after the last attribute.
        parameterString = parameterString.trim();

        String widgetTagBase = "<div id=\"{idName}\" class=\"sr-widget\" data-sr-widget=\"{className}\" {parameters}></div>";
        widgetTagBase = widgetTagBase.replace("{parameters}", parameterString);
        widgetTagBase = widgetTagBase.replace("{idName}", getWidgetDOMId().trim());
        widgetTagBase = widgetTagBase.replace("{className}", getWidgetClassName().trim());

        return widgetTagBase;
    }

    protected Map<String, Object> getWidgetPropertyMap() {
        return new HashMap<>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!isInEditMode()) {
            // The cast holds because WebView extends AbsoluteLayout, so addView in init gave these
            // children AbsoluteLayout parameters.
            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) loadingIndicator.getLayoutParams();
            int width = r - l;
            layoutParams.x = width / 2 - loadingIndicator.getWidth() / 2;
            int height = b - t;
            layoutParams.y = height / 2 - loadingIndicator.getHeight() / 2;
            loadingIndicator.setLayoutParams(layoutParams);

            AbsoluteLayout.LayoutParams layoutParamsEmpty = (AbsoluteLayout.LayoutParams) emptyScreenText.getLayoutParams();
            layoutParamsEmpty.x = width / 2 - emptyScreenText.getWidth() / 2;
            layoutParamsEmpty.y = height / 2 - emptyScreenText.getHeight() / 2;
            emptyScreenText.setLayoutParams(layoutParamsEmpty);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (screenshot != null) {
            // The stored preview is replaced by a copy scaled to the current canvas size on every
            // draw.
            screenshot = resize(screenshot, canvas.getWidth(), canvas.getHeight());

            canvas.drawBitmap(screenshot, 0f, 0f, null);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * The DOM id of the SR widget element. Make sure this is the same as in the widget script to avoid undefined behaviour.
     * Do not change it during runtime.
     * @return The DOM element id string for SR widget.
     */
    protected String getWidgetDOMId() {
        // Both the widget div id and the selector used by notifyDataChanged come from this value.
        return "sr-widgetview";
    }

    /**
     * The widget class name used when defining the widget script on the script loader.
     * @return The class string used when defining the SR widget in SR loader
     */
    protected abstract String getWidgetClassName();

    /**
     * Widget resource id screenshot used in editor preview
     * @return The resource id for widget preview
     */
    protected int getWidgetScreenshotDrawable() {
        return 0;
    }

    /**
     * Joins a string array into a single quoted, comma separated value
     * @param array The String array to be formatted
     * @return The quoted, comma separated representation
     */
    private String formatStringArray(String[] array) {
        // For {"a", "b"} the result is "a, b" including the surrounding double quotes, ready to
        // use as an attribute value.
        String JSONArray = "\"";
        for (int i = 0; i < array.length; i++)
            JSONArray += (i > 0 ? ", " : "") + array[i];
        return JSONArray + "\"";
    }

    private String getPropertyParameterName(String propertyName, boolean addQuotes) {
        // Splits before each upper-case letter, so matchId becomes match and Id, and then
        // data-sr-match-id.
        String[] split = propertyName.split("(?=\\p{Upper})");
        String parameterName = "data-sr-";
        for (int i = 0; i < split.length; i++) {
            parameterName += split[i].toLowerCase();
            if (i < split.length - 1) parameterName += "-";
        }
        // The %1$s placeholder is filled by getWidgetTag through String.format.
        return addQuotes ? parameterName + "=\"%1$s\"" : parameterName + "=%1$s";
    }

    /**
     * Stretches img to exactly newWidth by newHeight. A 200x100 image into 400x400 gives scale 2
     * by 4 about (200, 200); drawn at (100, 150), it spans 0 to 400 on both axes after scaling.
     */
    private Bitmap resize(Bitmap img, int newWidth, int newHeight) {
        Bitmap background = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float originalWidth = img.getWidth(), originalHeight = img.getHeight();

        float scaleX = newWidth / originalWidth;
        float scaleY = newHeight / originalHeight;

        float pivotX = newWidth / 2f;
        float pivotY = newHeight / 2f;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(background);
        canvas.setMatrix(matrix);
        // Drawing at the pivot minus half the image size centres it, so scaling about the pivot
        // fills the whole target.
        canvas.drawBitmap(img, pivotX - img.getWidth() / 2, pivotY - img.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return background;
    }

    /**
     * Pushes the current properties to the widget. Without WidgetsSDK it shows the empty screen,
     * and before the page has finished loading it rebuilds the page instead.
     */
    public void notifyDataChanged() {
        if (WidgetsSDK.getInstance() == null)
        {
            showEmpty();
            return;
        }

        if (!htmlLoaded) {
            loadData();
            return;
        }

        // For a matchId of 123 this sends javascript:SIR.updateWidget('#sr-widgetview',
        // {"matchId":123});
        String method = "javascript:SIR.updateWidget('" + getWidgetDOMSelector() + "', " + getWidgetProps().toString() + ");";
        loadUrl(method);
    }

    /**
     * Only custom entries are removed; subclass defaults from getWidgetPropertyMap still apply on
     * the next update.
     */
    public void clearPropertyMap() {
        widgetCustomPropertyMap.clear();
    }

    protected void setListener(OnWidgetReadyListener listener) {
        this.listener = listener;
    }

    public void setDefaultTheme(ThemeManager.SRTheme defaultTheme) {
        this.defaultTheme = defaultTheme;
    }

    /**
     * Null and unchanged codes are ignored. Otherwise the code is stored for later loadData calls
     * and sent to the live page through SIR.changeLanguage.
     */
    public void setLanguage(String languageCode) {
        if (languageCode == null)
            return;

        if (this.languageCode.equals(languageCode))
            return;

        this.languageCode = languageCode;

        String method = "javascript:SIR.changeLanguage('" + languageCode + "');";

        loadUrl(method);
    }

    /**
     * The style is also stored so a later loadData keeps it. It is escaped and quoted as a JS
     * string literal before it is placed in the script.
     */
    public void updateStyle(String style) {
        customStyle = style;
        String method = String.format("javascript:(function() { document.getElementById(\"%1$s\").innerHTML=%2$s; })()", CUSTOM_STYLE_ID, JSONObject.quote(style));
        loadUrl(method);
    }

    /**
     * Updates a custom CSS style, either by changing the values of an existing style or adding a new one
     *
     * @param selector     e.g. .sr-widget.mywidget .fixture__time
     * @param declarations a ; separated list of styles, e.g. font-size: 40px; color: blue;
     */
    public void updateStyle(String selector, String declarations) {
        // For selector .fixture and declarations color: blue, the stored style is .fixture {
        // color: blue; }.
        updateStyle(String.format("%1$s { %2$s; }", selector, declarations));
    }

    /**
     * Reads an asset as UTF-8, trims each line and joins the lines with no separator before
     * applying the result through updateStyle. Returns false on an IOException; the reader is
     * closed in every case once it was opened.
     */
    public boolean setStyleFromAssets(String file) {
        BufferedReader fileReader = null;
        try {
            InputStream inputStream = getContext().getAssets().open(file);
            fileReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder buffer = new StringBuilder();
            String line;

            while ((line = fileReader.readLine()) != null) {
                buffer.append(line.trim());
            }
            updateStyle(buffer.toString());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileReader != null)
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * A repeated name replaces the earlier value; the change reaches the page only on the next
     * notifyDataChanged or loadData.
     */
    public void insertCustomProperty(String propertyName, Object value) {
        widgetCustomPropertyMap.put(propertyName, value);
    }

    /**
     * Recolours the spinner at once and the empty-screen text the next time showEmpty runs.
     */
    public void setLoadingIndicatorColor(int color) {
        loadingIndicatorColor = color;
        loadingIndicator.getIndeterminateDrawable().setColorFilter(loadingIndicatorColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shown the next time showEmpty runs, unless loadData replaces it first because the widgets
     * URL is missing.
     */
    public void setEmptyScreenMessage(String msg) {
        emptyScreenMessage = msg;
    }

    public ThemeManager.SRTheme getDefaultTheme() {
        return defaultTheme;
    }

    public String getLanguage() {
        return languageCode;
    }

    /**
     * Subclass defaults are merged with custom entries. Defaults {matchId: 1} with custom
     * {matchId: 2, showOdds: true} give {matchId: 2, showOdds: true}. With no custom entries the
     * subclass map is returned as it is.
     */
    public Map<String, Object> getPropertyMap() {
        if (widgetCustomPropertyMap == null || widgetCustomPropertyMap.size() == 0) {
            return getWidgetPropertyMap();
        }
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.putAll(getWidgetPropertyMap());
        // Custom properties overwrite the default properties if present
        for (Map.Entry<String, Object> entry : widgetCustomPropertyMap.entrySet()) {
            propertyMap.put(entry.getKey(), entry.getValue());
        }
        return propertyMap;
    }

    public int getLoadingIndicatorColor() {
        return loadingIndicatorColor;
    }

    public String getEmptyScreenMessage() {
        return emptyScreenMessage;
    }

    /**
     * Called from onPageFinished each time a page load completes.
     */
    protected interface OnWidgetReadyListener {
        void onWidgetFrameworkInitialized();
    }

    /**
     * B is the concrete builder type, so the setters chain in subclasses without casts at the call
     * site; values are read by the protected WidgetView constructor.
     */
    public static abstract class Builder<T extends WidgetView, B extends Builder> {
        private String languageCode;
        private ThemeManager.SRTheme theme;

        public Builder() {
        }

        public B setLanguage(String languageCode) {
            this.languageCode = languageCode;
            // An unchecked cast that relies on each subclass binding B to its own builder type.
            return (B) this;
        }

        public B setTheme(ThemeManager.SRTheme theme) {
            this.theme = theme;
            return (B) this;
        }

        public abstract T build(Context activityContext);
    }
}
