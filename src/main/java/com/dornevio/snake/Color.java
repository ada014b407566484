package com.dornevio.snake;

import javax.microedition.lcdui.Graphics;

/**
 * An RGB colour of the schemes in EsquemaDeCores, set on the Graphics before each fill or line.
 */
public class Color {

	public static final Color PRETO = new Color(0, 0, 0);

	public static final Color BRANCO = new Color(255, 255, 255);

	// Light enough for the black snake, food and border of ESQUEMA_ANTIGO to show on it.
	public static final Color VERDE = new Color(160, 200, 110);

	public static final Color AZUL = new Color(0, 0, 255);

	public static final Color VERMELHO = new Color(255, 0, 0);

	public static final Color PINK = new Color(255, 110, 180);

	public static final Color PINKAO = new Color(230, 0, 120);

	public static final Color ROSINHA = new Color(255, 220, 235);

	private int rgb;

	public Color(int vermelho, int verde, int azul) {
		// Packs the parts as 0xRRGGBB, so each must be 0 to 255 or its bits spill into the next.
		// VERDE (160, 200, 110) gives 0xA0C86E.
		rgb = (vermelho << 16) | (verde << 8) | azul;
	}

	public static void setColor(Graphics g, Color color) {
		// Graphics takes the packed int, not the Color object.
		g.setColor(color.rgb);
	}
}
