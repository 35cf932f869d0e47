package chart.template;

/**
 * Marker type for the templates of coordinate papers.
 */
public interface ChartCoordinatePaperTemplate extends ChartComponentTemplate
{
}
