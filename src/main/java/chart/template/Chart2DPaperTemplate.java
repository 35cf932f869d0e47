/*
 * Declares a 2D paper template type that adds no members to its parent.
 */
package chart.template;

public interface Chart2DPaperTemplate extends ChartCoordinatePaperTemplate
{
}
