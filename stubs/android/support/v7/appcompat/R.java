// Stand-in for the Android support library's appcompat R class, which no registry here serves:
// its spinner drop-down item layout is the platform's own.
package android.support.v7.appcompat;

public final class R {
    public static final class layout {
        public static final int support_simple_spinner_dropdown_item = android.R.layout.simple_spinner_dropdown_item;
    }
}
