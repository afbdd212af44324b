package biz.cylevik.winline.presentation.views.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Super class of all Widgets.
 */
public abstract class WidgetView extends WebView {

    //this can be used to update the CSS "content" variable without reloading the whole widget page:
    //document.getElementById("sr-widget-ui-custom-style").innerHTML="#header { position: absolute; color: red; }";
    private final String CUSTOM_STYLE_ID = "sr-widget-ui-custom-style";

    /**
     * Format string: %1$s takes the language code and %2$s the theme, inserted unquoted as a
     * script value.
     */
    private final String SIR_FRAMEWORK_SCRIPT = "<script type=\"text/javascript\">\n" +
            "    (function(a,b,c,d,e,f,g,h,i){a[e]||(i=a[e]=function(){(a[e].q=a[e].q||[]).push(arguments)},i.l=1*new Date,i.o=f,\n" +
            "    g=b.createElement(c),h=b.getElementsByTagName(c)[0],g.async=1,g.src=d,g.setAttribute(\"n\",e),h.parentNode.insertBefore(g,h)\n" +
            "    )})(window,document,\"script\",\"https://widgets.sir.sportradar.com/100500/widgetloader\",\"SIR\", {\n" +
            "        language: '%1$s',\n" +
            "        theme: %2$s\n" +
            "    });\n" +
            "    </script>";

    private final String LOG_TAG = "SR_WIDGET =_VIEW";

    private String languageCode = "en";
    private String customStyle = "";

    private boolean htmlLoaded = false;

    /**
     * Also used as the empty-screen text colour.
     */
    private int loadingIndicatorColor = 0xff888888;
    private ProgressBar loadingIndicator;

    private String emptyScreenMessage = "";
    private TextView emptyScreenText;

    private Bitmap screenshot;

    /**
     * This map holds all the custom widget properties overriding the default ones 
     */
    private Map<String, Object> widgetCustomPropertyMap = new HashMap<String, Object>();


    /**
     * A null builder language keeps the default "en".
     */
    protected WidgetView(final Builder builder, final Context context) {
        this(context);
        if (builder.languageCode != null) {
            languageCode = builder.languageCode;
        }
    }


    public abstract static class Builder<T extends WidgetView, B extends Builder> {

        private String languageCode;

        public B setLanguage(String languageCode) {
            this.languageCode = languageCode;
            // Unchecked cast; B must be the concrete builder type for chaining to work.
            return (B) this;
        }

        public abstract T build(Context context);
    }


    /**
     * Listens for widget initialization.
     * This is not the same as DocumentReady event, it solely
     * listens for the page load to finish.
     */
    protected interface OnWidgetReadyListener {

        /**
         * Called when the widget page has finished loading.
         */
        void onWidgetFrameworkInitialized();
    }

    private OnWidgetReadyListener listener;

    /**
     * Class constructor.
     * 
     * @param context
     */
    public WidgetView(Context context) {
        this(context, null);
    }

    /**
     * Class constructor.
     * 
     * @param context
     * @param attrs
     */
    public WidgetView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Class constructor.
     * 
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public WidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The loading indicator and empty text are created here, so every setter that uses them
        // relies on all constructors reaching this call.
        init();
    }

    private void showContent() {
        loadingIndicator.setVisibility(View.GONE);
        emptyScreenText.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        emptyScreenText.setVisibility(View.GONE);
    }

    private void showEmpty() {
        loadingIndicator.setVisibility(View.GONE);
        emptyScreenText.setTextColor(loadingIndicatorColor);
        emptyScreenText.setText(emptyScreenMessage);
        emptyScreenText.setVisibility(View.VISIBLE);
    }

    /**
     * Initialize the webview.
     */
    protected final void init() {
        setBackgroundColor(0xFFFFFFFF);

        loadingIndicator = new ProgressBar(getContext());
        // Must follow creation of the indicator, since the setter tints its drawable.
        setLoadingIndicatorColor(loadingIndicatorColor);

        emptyScreenText = new TextView(getContext());
        emptyScreenText.setVisibility(GONE);
        // Replaces the field default, so the empty screen shows this text until
        // setEmptyScreenMessage is called.
        emptyScreenMessage = "sdk_not_initialized";

        addView(loadingIndicator);
        addView(emptyScreenText);

        // Disabled webview for AndroidStudio preview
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
                    // Set before the listener call, so the listener sees the page as loaded.
                    htmlLoaded = true;
                    if (listener != null) {
                        listener.onWidgetFrameworkInitialized();
                    }
                }
            });
            setWebChromeClient(new WebChromeClient());
        } else {
            screenshot = BitmapFactory.decodeResource(getResources(), getWidgetScreenshotDrawable());
        }
    }

    protected final void loadData() {
        // Only resets the loaded flag and shows the empty message; no page is loaded here.
        htmlLoaded = false;
        showEmpty();
    }

    /**
     * Get's the WidgetProps as JSONObject.
     *
     * @return JSONObject composed for custom handling of this information
     */
    protected JSONObject getWidgetProps() {
        JSONObject result = new JSONObject();
        try {
            Map<String, Object> widgetProperties = getPropertyMap();
            for (Map.Entry<String, Object> entry : widgetProperties.entrySet()) {
                // Any failure while building is swallowed and the entries added so far are
                // returned.
                result.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Gets the CSS element identifier as a # prefixed DOM id.
     * 
     * @return String CSS selector
     */
    protected String getWidgetDOMSelector() {
        return "#" + getWidgetDOMId();
    }

    /**
     * Gets the widget tag to be inserted in HTML head.
     * 
     * @return String HTML element tag
     */
    protected String getWidgetTag() {
        StringBuilder paramsString = new StringBuilder("");
        Map<String, Object> widgetProperties = getPropertyMap();
        // Each property becomes an attribute; String arrays are joined into one quoted value,
        // other values are written via toString, so a null value throws.
        for (Map.Entry entry : widgetProperties.entrySet()) {
            Object entryValue = entry.getValue();
            boolean isArray = entryValue instanceof String[];
            boolean quotes = !isArray;
            // Arrays are passed unquoted because formatStringArray adds its own quotes.
            String propertyName = getPropertyParameterName((String) entry.getKey(), quotes);
            String propertyValue = isArray ? formatStringArray((String[]) entryValue) : entryValue.toString();
            // The value is placed through a format string, so a literal '%' in the attribute name
            // pattern would break it.
            paramsString.append(String.format(propertyName, propertyValue)).append(" ");
        }

        String template = "<div id=\"{idName}\" class=\"sr-widget\"" +
                " data-sr-widget=\"{className}\" {parameters}></div>";

        // Parameters are substituted first, so text in them that looks like {idName} or
        // {className} is replaced too.
        template = template.replace("{parameters}", paramsString.toString().trim());
        template = template.replace("{idName}", getWidgetDOMId().trim());
        template = template.replace("{className}", getWidgetClassName().trim());

        return template;
    }

    /**
     * Gets the class name for current WidgetView
     * 
     * @return String class name
     */
    protected String getWidgetClassName() {
        return "WidgetClassName";
    }

    /**
     * Gets the id element for current WidgetView
     * 
     * @return String id element
     */
    protected String getWidgetDOMId() {
        return "sr-widgetview";
    }

    /**
     * Gets the map of the widget properties with its default values for current
     * WidgetView
     * 
     * @return widget properties
     */
    protected Map<String, Object> getWidgetPropertyMap() {
        return new HashMap<String, Object>();
    }

    /**
     * Does nothing by default; subclasses showing a single match may override it.
     * 
     * @param matchId
     */
    public void setMatchId(int matchId) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isInEditMode()) {
            // The casts assume children of this view get AbsoluteLayout parameters.
            AbsoluteLayout.LayoutParams loadingParams = (AbsoluteLayout.LayoutParams) loadingIndicator
                    .getLayoutParams();
            // Despite the names, viewHeight is half the width and viewWidth half the height; both
            // centre the child, e.g. 1080 wide gives x = 540 - half the indicator width.
            int viewHeight = (r - l) / 2;
            loadingParams.x = viewHeight - (loadingIndicator.getWidth() / 2);
            int viewWidth = (b - t) / 2;
            loadingParams.y = viewWidth - (loadingIndicator.getHeight() / 2);
            loadingIndicator.setLayoutParams(loadingParams);

            AbsoluteLayout.LayoutParams emptyParams = (AbsoluteLayout.LayoutParams) emptyScreenText
                    .getLayoutParams();
            emptyParams.x = viewHeight - (emptyScreenText.getWidth() / 2);
            emptyParams.y = viewWidth - (emptyScreenText.getHeight() / 2);
            emptyScreenText.setLayoutParams(emptyParams);
        }
    }

    /**
     * Notify all the data of this WidgetView has changed and needs to be updated
     */
    public void notifyDataChanged() {
        showEmpty();
    }

    /**
     * Clear the map with all the custom widget properties
     */
    public void clearPropertyMap() {
        widgetCustomPropertyMap.clear();
    }

    /**
     * Set a listener notified when the widget page has finished loading.
     * 
     * @param listener
     */
    protected void setListener(OnWidgetReadyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (screenshot != null) {
            // Replaced by a resized copy on every draw at the canvas size.
            screenshot = resize(screenshot, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(screenshot, 0, 0, null);
        } else {
            super.onDraw(canvas);
        }
    }

    /* PUBLIC METHODS FOR THE CHANGE-Language / Update-style API */

    /**
     * this can be used to update the CSS "content" variable
     * without reloading the whole widget page.
     * 
     * @param selector
     *            used for selecting the html tag/data to be updated.
     * @param declarations
     *            of the stying of the html tag selected.
     */
    public void updateStyle(String selector, String declarations) {
        // Builds one CSS rule, e.g. "#header" and "color: red" give "#header { color: red; }".
        String lan = String.format("%1$s { %2$s; }", selector, declarations);
        updateStyle(lan);
    }

    /**
     * @return true if set was successful, false if the asset could not be read.
     */
    public boolean setStyleFromAssets(String assetPath) {
        BufferedReader reader = null;
        try {
            InputStream assetsStream = getContext().getAssets().open(assetPath);
            reader = new BufferedReader(new InputStreamReader(assetsStream, "UTF-8"));
            final StringBuilder builder = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and joined without separators, so the CSS must not depend on
                // line breaks.
                builder.append(line.trim());
            }
            // Returns true once the style is passed on, whatever the page does with it.
            updateStyle(builder.toString());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * this can be used to update the CSS "content" variable
     * without reloading the whole widget page.
     * 
     * @param style
     *            css content.
     */
    public void updateStyle(String style) {
        customStyle = style;
        final String format = "javascript:(function() { document.getElementById(\"%1$s\").innerHTML=%2$s; })()";
        // The style is escaped and quoted as a JavaScript string literal before it is placed
        // in the script.
        final String styleCmd = String.format(format, CUSTOM_STYLE_ID, JSONObject.quote(style));
        loadUrl(styleCmd);
    }

    /**
     * Overrides the default property of the same key in getPropertyMap; stays until
     * clearPropertyMap.
     */
    public void insertCustomProperty(final String propertyKey, final Object propertyValue) {
        widgetCustomPropertyMap.put(propertyKey, propertyValue);
    }

    /**
     * Sets the matches' loading indicator color.
     *
     * @param color from {@link android.graphics.Color}
     */
    public void setLoadingIndicatorColor(final int color) {
        loadingIndicatorColor = color;
        loadingIndicator.getIndeterminateDrawable().setColorFilter(loadingIndicatorColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * @param emptyScreenMessage text
     */
    public void setEmptyScreenMessage(String emptyScreenMessage) {
        this.emptyScreenMessage = emptyScreenMessage;
    }

    private String formatStringArray(String[] value) {
        // Joins elements as "a, b" inside one pair of quotes; an empty array gives "".
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < value.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(value[i]);
        }
        sb.append("\"");

        return sb.toString();
    }


    public void setLanguage(final String language) {
        // Null and an unchanged language are ignored, so the script runs only on a real change.
        if (language != null && !languageCode.equals(language)) {
            languageCode = language;
            final String changeLanCmd = "javascript:SIR.changeLanguage('" + languageCode + "');";
            loadUrl(changeLanCmd);
        }
    }

    public String getLanguage() {
        return languageCode;
    }

    public Map<String, Object> getPropertyMap() {
        Map<String, Object> propertyMap;
        // Without custom entries the subclass's default map is returned as is; otherwise a new
        // merged map is built.
        if (widgetCustomPropertyMap == null || widgetCustomPropertyMap.size() == 0) {
            propertyMap = getWidgetPropertyMap();
        } else {
            propertyMap = new HashMap<>();
            propertyMap.putAll(getWidgetPropertyMap());
            //put custom properties over the default ones 
            //replacing default values with custom ones
            for (Map.Entry entry : widgetCustomPropertyMap.entrySet()) {
                // Custom values win over defaults with the same key.
                propertyMap.put((String) entry.getKey(), entry.getValue());
            }
        }
        return propertyMap;
    }

    /**
     * @return color from {@link android.graphics.Color}.
     */
    public int getLoadingIndicatorColor() {
        return loadingIndicatorColor;
    }

    public String getEmptyScreenMessage() {
        return emptyScreenMessage;
    }

    private String getPropertyParameterName(String propertyName, boolean isQuoted) {
        String snakeCaseName = "data-sr-";
        // Splits before each uppercase letter, e.g. "matchId" gives "data-sr-match-id".
        String[] words = propertyName.split("(?=\\p{Upper})");

        for (int i = 0; i < words.length; i++) {
            String word = words[i].toLowerCase();
            snakeCaseName += word;
            if (i < words.length - 1) {
                snakeCaseName += "-";
            }
        }
        // Returns a format pattern whose %1$s receives the value, quoted or bare.
        snakeCaseName += isQuoted ? "=\"%1$s\"" : "=%1$s";

        return snakeCaseName;
    }

    protected int getWidgetScreenshotDrawable() {
        // Zero means no screenshot resource.
        return 0;
    }

    private Bitmap resize(Bitmap bitmap, int width, int height) {
        final Bitmap resultImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Width and height scale independently, so the aspect ratio is not kept.
        final float scaleFactorW = width / (float) bitmap.getWidth();
        final float scaleFactorH = height / (float) bitmap.getHeight();
        final float centerW = width / 2.0f;
        final float centerH = height / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleFactorW, scaleFactorH, centerW, centerH);
        Canvas canvas = new Canvas(resultImage);
        canvas.setMatrix(scaleMatrix);
        // Draws centred in the target, then the matrix scales around the centre to fill it; the
        // integer halving of the bitmap size can shift odd sizes by half a pixel.
        canvas.drawBitmap(bitmap, (width / 2.0f) - (bitmap.getWidth() / 2), (height / 2.0f) - (bitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        return resultImage;
    }
}
