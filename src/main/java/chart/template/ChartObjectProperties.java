/*
 * Declares an empty class with no fields or methods of its own.
 */
package chart.template;

public class ChartObjectProperties {

}
