/*
 * Marks platform templates as chart component templates, adding no methods of their own.
 */
package chart.template;

public interface ChartPlatformTemplate extends ChartComponentTemplate {

}
