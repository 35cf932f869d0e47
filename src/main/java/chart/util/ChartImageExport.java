package chart.util;

import chart.ChartPlatform;

import java.awt.Image;

/**
 * Turns a chart platform into an image; getResult renders before returning.
 */
public class ChartImageExport {

	private ChartPlatform platform;

	private Image image;

	public ChartImageExport(ChartPlatform platform, int dpi) {
		this.platform = platform;
	}

	public Image getResult() {
		render();
		return image;
	}
	
	private void render(){
		
	}
}
