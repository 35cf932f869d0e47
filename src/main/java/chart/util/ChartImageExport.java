/*
 * Renders a chart platform into an in-memory image at a requested resolution. Each getResult call
 * runs render again, so the image reflects the platform's current state and size.
 */
package chart.util;

import chart.ChartComponent;
import chart.ChartPlatform;
import jet.util.HeadlessHelper;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class ChartImageExport {

	private ChartPlatform platform;

	private Image image;

	private int dpi;

	public ChartImageExport(ChartPlatform platform, int dpi) {
		this.platform = platform;
		this.dpi = dpi;
	}

	public Image getResult() {
		render();
		return image;
	}
	
	/**
	 * Paints the platform, then its paper and its legend at their bounds, scaled from the
	 * screen's resolution to the export's.
	 */
	private void render(){
		// For example, 300 dpi on a 96 dpi screen gives a scale of 3.125, so bounds of 700 by 400
		// become a 2188 by 1250 image after rounding up.
		double scale = dpi / (double) HeadlessHelper.getScreenResolution();
		Rectangle bounds = platform.getBounds();
		BufferedImage result = new BufferedImage((int) Math.ceil(bounds.width * scale),
				(int) Math.ceil(bounds.height * scale), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		try {
			// Scaling the context lets everything paint in screen units while filling the larger
			// image.
			g.scale(scale, scale);
			if (platform.getProperties().isAntiAliasing())
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			platform.paint(g);
			ChartComponent[] parts = {platform.getChartCoordinatePaper(), platform.getChartLegend()};
			for (int i = 0; i < parts.length; i++) {
				if (parts[i] == null)
					continue;
				Rectangle r = parts[i].getBounds();
				// The child context keeps the scale and is translated and clipped to the part's
				// bounds, so each part paints at its own origin over what the platform drew.
				Graphics2D pg = (Graphics2D) g.create(r.x, r.y, r.width, r.height);
				try {
					parts[i].paint(pg);
				} finally {
					pg.dispose();
				}
			}
		} finally {
			g.dispose();
		}
		image = result;
	}
}
