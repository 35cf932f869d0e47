package chart.template;

/**
 * Marker type for the templates of chart components.
 */
public interface ChartComponentTemplate extends ChartTemplate
{
}
