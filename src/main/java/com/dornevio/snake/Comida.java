/*
 * Holds the food cell and moves it to random spots in the play area. Mapa's timer task moves it
 * again after each meal until it is off the snake.
 */
package com.dornevio.snake;

import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Comida {

	private Coordenada local;

	private Random random;

	private Color preto;

	private Color verde;

	private Color corAtual;

	private int cont = 1;

	public Comida(Coordenada local) {

		this.local = local;
		random = new Random(new Date().getTime());

		preto = Color.PRETO;
		verde = Color.VERDE;
		corAtual = preto;
	}

	public Comida() {
		this(new Coordenada(10, 10));
	}

	public void setCoordenada(Coordenada local) {
		this.local = local;
	}

	public void setCoordenada(int coordX, int coordY) {
		local = new Coordenada(coordX, coordY);
	}

	public Coordenada getCoordenada() {
		return local;
	}

	/**
	 * Changes the existing Coordenada in place, so a reference from getCoordenada sees the move.
	 * The remainder lies strictly between -getLargura() and getLargura(), so for a width of 42 the
	 * offset is 0 to 41 and x runs from coordX0 to coordX1 - 1.
	 */
	public void geraNovaComida() {
		local.setX(Mapa.coordX0 + Math.abs(random.nextInt() % Mapa
				.getLargura()));
		local.setY(Mapa.coordY0 + Math.abs(random.nextInt() % Mapa
				.getAltura()));
	}

	public void paint(Graphics g) {
		local.paint(g);
	}
}
