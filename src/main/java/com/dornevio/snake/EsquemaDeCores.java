/*
 * Groups the five colours the game draws with. These are the background (whole canvas and score
 * strip), the snake, the food, the text (score and map border), and the map area, which Cobra also
 * paints over a dropped tail. Mapa starts with NOVO_ESQUEMA and switches schemes through
 * setEsquema.
 */
package com.dornevio.snake;

public class EsquemaDeCores {

	private Color corDoFundo;

	private Color corDaCobra;

	private Color corDaComida;

	private Color corDoTexto;

	private Color corDoMapa;

	/**
	 * The constants are shared instances, so the public setters change them for every holder.
	 */
	public static final EsquemaDeCores NOVO_ESQUEMA = new EsquemaDeCores(
			Color.BRANCO, Color.AZUL, Color.VERMELHO, Color.PRETO, new Color(240, 240, 255));
	
	public static final EsquemaDeCores ESQUEMA_ANTIGO = new EsquemaDeCores(
			Color.PRETO, Color.PRETO, Color.PRETO, Color.BRANCO, Color.VERDE);

	public static final EsquemaDeCores ESQUEMA_MANU = new EsquemaDeCores(
			Color.PRETO, Color.PINKAO, Color.PINK, Color.BRANCO, Color.ROSINHA);

	/**
	 * ESQUEMA_BW1 and ESQUEMA_BW2 swap PRETO and BRANCO between the background and map roles and
	 * the snake, food and text roles.
	 */
	public static final EsquemaDeCores ESQUEMA_BW1 = new EsquemaDeCores(
			Color.PRETO, Color.BRANCO, Color.BRANCO, Color.BRANCO, Color.PRETO);
	
	public static final EsquemaDeCores ESQUEMA_BW2 = new EsquemaDeCores(
			Color.BRANCO, Color.PRETO, Color.PRETO, Color.PRETO, Color.BRANCO);

	public EsquemaDeCores(Color corDoFundo, Color corDaCobra, Color corDaComida,
			Color corDoTexto, Color corDoMapa) {
		this.setCorDoFundo(corDoFundo);
		this.setCorDaCobra(corDaCobra);
		this.setCorDaComida(corDaComida);
		this.setCorDoTexto(corDoTexto);
		this.setCorDoMapa(corDoMapa);
	}

	public Color getCorDaCobra() {
		return corDaCobra;
	}

	public Color getCorDaComida() {
		return corDaComida;
	}

	public Color getCorDoFundo() {
		return corDoFundo;
	}

	public Color getCorDoMapa() {
		return corDoMapa;
	}

	public Color getCorDoTexto() {
		return corDoTexto;
	}

	public void setCorDoFundo(Color c) {
		corDoFundo = c;
	}

	public void setCorDaCobra(Color color) {
		corDaCobra = color;
	}

	public void setCorDaComida(Color color) {
		corDaComida = color;
	}

	public void setCorDoMapa(Color color) {
		corDoMapa = color;
	}

	public void setCorDoTexto(Color color) {
		corDoTexto = color;
	}

}
