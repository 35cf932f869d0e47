/*
 * Marks legend templates as chart component templates, adding no methods.
 */
package chart.template;

public interface ChartLegendTemplate extends ChartComponentTemplate {

}
