// Stand-in for the chart library's typeface names.
package renderer;

public enum ChartTypeface {
    DEFAULT
}
