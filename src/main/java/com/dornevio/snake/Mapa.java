/*
 * Canvas that runs the game. Its static bounds define the grid that Cobra and Comida work in.
 * iniciarJogo builds a new Cobra and schedules Repintar every velocidade milliseconds. Each tick
 * checks for eating, updates the score, moves the food off the snake, re-enables input and
 * requests a repaint. paint then advances the snake one cell, draws the board on the first frame,
 * redraws the score when it changed, and draws the food and snake. A collision or the Exit command
 * leads to terminarJogo, which stops the timer, shows the score through Menu and saves a new
 * record.
 */
package com.dornevio.snake;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class Mapa extends Canvas {

	/**
	 * Static play-area bounds: playable columns run from coordX0 to coordX1 - 1 and rows from
	 * coordY0 to coordY1 - 1.
	 */
	protected static int coordX0;

	protected static int coordX1;

	protected static int coordY0;

	protected static int coordY1;

	private Comida comida;

	private Cobra cobra;

	private int pontuacao;

	/**
	 * Set by each tick and cleared by the first key press, so at most one key counts per step.
	 */
	private boolean podeJogar;

	public boolean jogoAtivo;

	private int dificuldade;

	private Menu menu;

	private Timer timer;

	private Repintar repintar;

	/**
	 * Timer period in milliseconds, read when iniciarJogo schedules the ticks.
	 */
	private int velocidade;

	private Command sair;

	/**
	 * The full board is drawn only on a game's first paint; later frames redraw just the changed
	 * cells.
	 */
	private boolean primeiraPintura;

	private boolean pintarPontuacao;

	private int alturaFonte;

	private String labelPontuacao;

	private EsquemaDeCores esquema;

	public Mapa(Menu menu) {

		this.menu = menu;

		esquema = EsquemaDeCores.NOVO_ESQUEMA;

		dificuldade = 4;
		velocidade = 150;

		coordX0 = 1;
		coordY0 = 1;
		// A 176-pixel-wide canvas gives coordX1 = 44 - 1 = 43. coordY1 here is provisional until
		// the first paint recomputes it from the font height.
		coordX1 = (getWidth() / Coordenada.LARGURA) - 1;
		coordY1 = (getHeight() / Coordenada.ALTURA) - 10;

		cobra = new Cobra(this);
		comida = new Comida();
		podeJogar = false;
		jogoAtivo = false;
		velocidade = 50;

		sair = new Command("Exit", Command.EXIT, 1);

		addCommand(sair);
		setCommandListener(new CommandHandler());

		primeiraPintura = true;

		labelPontuacao = "Score: 0";
		pintarPontuacao = true;
	}

	/**
	 * Counts playable cells, for example 43 - 1 = 42 columns.
	 */
	public static int getLargura() {
		return coordX1 - coordX0;
	}

	public static int getAltura() {
		return coordY1 - coordY0;
	}

	public Cobra getCobra() {
		return cobra;
	}

	public Comida getComida() {
		return comida;
	}

	public int getPontuacao() {
		return pontuacao;
	}

	public void setEsquema(EsquemaDeCores e) {
		esquema = e;
	}

	public EsquemaDeCores getEsquema() {
		return esquema;
	}

	public void iniciarJogo() {

		cobra = new Cobra(this);

		podeJogar = true;
		jogoAtivo = true;

		primeiraPintura = true;
		pintarPontuacao = true;
		labelPontuacao = "Score: 0";
		pontuacao = 0;

		// A new Timer each game, since a cancelled java.util.Timer cannot schedule again. A delay
		// of 0 runs the first tick at once.
		timer = new Timer();
		repintar = new Repintar(this);

		timer.scheduleAtFixedRate(repintar, 0, velocidade);
	}

	/**
	 * Input and ticks stop before the score alert, and the record is replaced only when strictly
	 * beaten.
	 */
	public void terminarJogo() {
		jogoAtivo = false;
		podeJogar = false;

		timer.cancel();
		menu.terminarJogo();

		if (pontuacao > Registro.readRecord())
			Registro.writeRecord(pontuacao);
	}

	public int getDificuldade() {
		return dificuldade;
	}

	/**
	 * The level, snake and score are set before the switch, so an invalid value throws with them
	 * already changed. Lower levels give longer periods: level 1 is 450 ms and level 6 is 30 ms.
	 */
	public void setDificuldade(int d) throws IllegalArgumentException {

		dificuldade = d;

		cobra = new Cobra(this);
		pontuacao = 0;

		switch (dificuldade) {
		case 1:
			velocidade = 450;
			break;
		case 2:
			velocidade = 350;
			break;
		case 3:
			velocidade = 250;
			break;
		case 4:
			velocidade = 200;
			break;
		case 5:
			velocidade = 150;
			break;
		case 6:
			velocidade = 30;
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	protected void paint(Graphics g) {


		try {
			// Each repaint moves the snake one cell before drawing, so the timer rate sets its
			// speed. Any exception from the step ends the game, and the rest of this frame is
			// still drawn.
			cobra.andar(g);
		} catch (Exception e) {
			terminarJogo();
		}

		if (primeiraPintura) {
			primeiraPintura = false;

			alturaFonte = g.getFont().getHeight();

			// A 208-pixel canvas with a 16-pixel font gives (208 - 16) / 4 - 1 = 47, keeping the
			// bottom line for the score.
			coordY1 = ((getHeight() - 1 * alturaFonte) / Coordenada.ALTURA) - 1;

			Color.setColor(g, esquema.getCorDoFundo());
			g.fillRect(0, 0, getWidth(), getHeight());

			Color.setColor(g, esquema.getCorDoMapa());
			// The map rectangle starts at pixel 2 and is 3 pixels wider and taller than the cell
			// area, framing cells that begin at pixel 4.
			g.fillRect(2, 2, getLargura() * Coordenada.LARGURA + 3,
					getAltura() * Coordenada.ALTURA + 3);

			Color.setColor(g, esquema.getCorDoTexto());
			g.drawRect(2, 2, getLargura() * Coordenada.LARGURA + 3, getAltura()
					* Coordenada.ALTURA + 3);
		}

		if (pintarPontuacao) {
			Color.setColor(g, esquema.getCorDoFundo());
			// Clears a 100-pixel strip in the background colour so the previous label does not
			// show through.
			g.fillRect(10, getHeight() - alturaFonte + 2, 100, g.getFont()
					.getHeight());
			Color.setColor(g, esquema.getCorDoTexto());
			g.drawString(labelPontuacao, 10, getHeight() - 1 * alturaFonte,
					Graphics.TOP | Graphics.LEFT);
			pintarPontuacao = false;
		}

		if (jogoAtivo) {
			Color.setColor(g, esquema.getCorDaComida());
			comida.paint(g);

			Color.setColor(g, esquema.getCorDaCobra());
			cobra.paint(g);
		}
	}

	protected void keyPressed(int keyCode) {

		if (podeJogar) {

			// Keys other than the four directions still use up this step's one input, since
			// podeJogar is cleared below for every key.
			switch (getGameAction(keyCode)) {
			case Canvas.DOWN:
				cobra.setaDirecao(Cobra.SUL);
				break;
			case Canvas.UP:
				cobra.setaDirecao(Cobra.NORTE);
				break;
			case Canvas.RIGHT:
				cobra.setaDirecao(Cobra.LESTE);
				break;
			case Canvas.LEFT:
				cobra.setaDirecao(Cobra.OESTE);
				break;
			default:
				break;
			}

			podeJogar = false;
		}

	}

	/**
	 * Runs on the Timer's thread once per period and updates Mapa's fields directly.
	 */
	private static class Repintar extends TimerTask {

		private final Mapa mapa;

		private Repintar(Mapa mapa) {
			this.mapa = mapa;
		}

		public void run() {

			if (mapa.cobra.testaComer(mapa.comida)) {

				// Each food scores dificuldade - 1: 3 points at level 4 and none at level 1.
				mapa.pontuacao += mapa.dificuldade - 1;
				StringBuffer buffer = new StringBuffer("Score: ");
				buffer.append(String.valueOf(mapa.pontuacao));
				mapa.labelPontuacao = buffer.toString();
				mapa.pintarPontuacao = true;

				mapa.comida.geraNovaComida();

				// Keeps moving the food until it lies off the snake's body.
				while (mapa.cobra.pertence(mapa.comida.getCoordenada()))
					mapa.comida.geraNovaComida();

			}

			mapa.podeJogar = true;
			// repaint only requests paint, which then takes the step and draws the frame.
			mapa.repaint();
		}

	}

	private class CommandHandler implements CommandListener {

		public void commandAction(Command c, Displayable d) {
			if (c == sair) {
				terminarJogo();
			}
		}
	}

}
