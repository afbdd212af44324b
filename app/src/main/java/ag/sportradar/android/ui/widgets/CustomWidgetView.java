/*
 * Shows a widget chosen by name, with properties supplied by the caller as JSON. The builder
 * collects the name and the props, and the constructor copies them into the view. It then
 * registers a ready listener and calls loadData. When the widget framework reports it is
 * initialized, the listener builds a javascript: URL that calls SIR.addWidget with the DOM
 * selector, the name and the props, and loads it into the view.
 */
package ag.sportradar.android.ui.widgets;

import android.content.Context;

import org.json.JSONObject;

public class CustomWidgetView extends WidgetView {

    private String widgetName;
    private JSONObject widgetProps;

    protected CustomWidgetView(Builder builder, Context context) {
        super(builder, context);
        widgetName = builder.widgetName;
        widgetProps = builder.widgetProps;

        // The script reads the name and props through getters when the callback fires, so setter
        // calls made after construction but before initialization still take effect.
        setListener(new OnWidgetReadyListener() {
            @Override
            public void onWidgetFrameworkInitialized() {
                // The name is quoted inside the script but the props are inserted as raw JSON, so
                // a name containing a single quote breaks the call; missing props are sent as an
                // empty object.
                String script = String.format(
                        "javascript:SIR.addWidget('%1$s', '%2$s', %3$s);",
                        getWidgetDOMSelector(),
                        getWidgetName(),
                        getWidgetProps().toString()
                );

                loadUrl(script);
            }
        });

        loadData();
    }

    @Override
    protected JSONObject getWidgetProps() {
        return widgetProps != null ? widgetProps : new JSONObject();
    }

    @Override
    protected String getWidgetClassName() {
        return "";
    }

    /**
     * replaceAll takes a regex, so the dot must be escaped to match only literal dots; every dot
     * becomes a hyphen, so "a.b.c" gives "a-b-c". A null name throws here.
     */
    private String getWidgetId() {
        return widgetName.replaceAll("\\.", "-");
    }

    @Override
    protected String getWidgetDOMSelector() {
        // This matches the class of the div returned by getWidgetTag, so SIR.addWidget targets
        // that element.
        return ".sr-widget";
    }

    @Override
    protected String getWidgetTag() {
        return "<div class=\"sr-widget\"></div>";
    }

    public void setWidgetName(String name) {
        widgetName = name;
    }

    public void setWidgetProperties(JSONObject props) {
        widgetProps = props;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public JSONObject getWidgetProperties() {
        return widgetProps;
    }

    public static class Builder extends WidgetView.Builder<CustomWidgetView, Builder> {

        private String widgetName;
        private JSONObject widgetProps;

        public Builder setWidgetName(String name) {
            widgetName = name;
            return this;
        }

        public Builder setWidgetProperties(JSONObject props) {
            widgetProps = props;
            return this;
        }

        @Override
        public CustomWidgetView build(Context context) {
            return new CustomWidgetView(this, context);
        }
    }
}
