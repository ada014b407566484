/*
 * A non-negative grid cell that paints itself as a LARGURA by ALTURA block, so cell (3,3) fills
 * pixels 12 to 15 on both axes.
 */
package com.dornevio.snake;

import javax.microedition.lcdui.Graphics;

public class Coordenada {

	private int coordX;

	private int coordY;

	public static final int LARGURA = 4;

	public static final int ALTURA = 4;

	public Coordenada() {
		coordY = 0;
		coordX = 0;
	}

	/**
	 * Negative values throw, so esquerda on column 0 or acima on row 0 throws too.
	 */
	public Coordenada(int coordX, int coordY) throws IllegalArgumentException {

		if (coordX >= 0 && coordY >= 0) {
			this.coordX = coordX;
			this.coordY = coordY;
		} else
			throw new IllegalArgumentException();
	}

	public void setX(int coordX) throws IllegalArgumentException {
		if (coordX < 0)
			throw new IllegalArgumentException();
		this.coordX = coordX;
	}

	public int getX() {
		return coordX;
	}

	public void setY(int coordY) throws IllegalArgumentException {
		if (coordY < 0)
			throw new IllegalArgumentException();
		this.coordY = coordY;
	}

	public int getY() {
		return coordY;
	}

	/**
	 * Overloads rather than overrides Object.equals, so it applies only where the argument's
	 * static type is Coordenada, as in Cobra.
	 */
	public boolean equals(Coordenada coord) {
		return (coordX == coord.coordX && coordY == coord.coordY) ? true
				: false;
	}


	/**
	 * Each neighbour is a new object, and the receiver is left unchanged.
	 */
	public Coordenada acima() {
		return (new Coordenada(coordX, coordY - 1));
	}

	public Coordenada abaixo() {
		return (new Coordenada(coordX, coordY + 1));
	}

	public Coordenada direita() {
		return (new Coordenada(coordX + 1, coordY));
	}

	public Coordenada esquerda() {
		return (new Coordenada(coordX - 1, coordY));
	}

	public void paint(Graphics g) {
		g.fillRect(Coordenada.LARGURA * coordX, Coordenada.ALTURA * coordY,
				Coordenada.LARGURA, Coordenada.ALTURA);
	}
}
