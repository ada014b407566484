/*
 * Moves a snake whose body is a Lista of Coordenada cells, with the head first. Each andar puts a
 * new head one cell ahead in the current direction and ends the game if it hits a wall or the
 * body. Unless testaComer has since matched the head with the food, it then paints over the tail
 * in the map colour and drops it. setaDirecao refuses a reversal of the last step taken. All
 * methods except the constructor and getTamanho are synchronized, so calls on one Cobra run one at
 * a time.
 */
package com.dornevio.snake;

import javax.microedition.lcdui.Graphics;

public class Cobra {

	/**
	 * Body cells, head at the list start and tail at its end. Holds tamanho nodes between steps
	 * and one extra while a step runs.
	 */
	private Lista lista;

	private Mapa mapa;

	/**
	 * Set by comer so that the next andar keeps the tail, growing the body by one cell. That step
	 * clears it again.
	 */
	private boolean crescer;

	/**
	 * Direction for the next andar; it may change several times between steps.
	 */
	private int direcao;

	// Direction of the last step, against which setaDirecao checks reversals.
	private int direcaoAndada;

	/**
	 * Counts body cells and is raised by comer before the list gains its node.
	 */
	private int tamanho;

	public static final int TAMANHO_MAXIMO = 99;

	/**
	 * Direction codes 1 to 4; setaDirecao throws on any other value.
	 */
	public static final int NORTE = 1;

	public static final int SUL = NORTE + 1;

	public static final int LESTE = NORTE + 2;

	public static final int OESTE = NORTE + 3;

	public Cobra(Mapa m) {

		lista = new Lista();

		mapa = m;


		// Each insert goes at the start, so the head ends at (7,3) and the tail at (3,3): five
		// cells facing LESTE.
		lista.insereInicio(new Coordenada(3, 3));
		lista.insereInicio(new Coordenada(4, 3));
		lista.insereInicio(new Coordenada(5, 3));
		lista.insereInicio(new Coordenada(6, 3));
		lista.insereInicio(new Coordenada(7, 3));

		tamanho = 5;

		direcao = LESTE;
		direcaoAndada = LESTE;
		crescer = false;
	}

	/**
	 * A reversal of the last step, onto the snake's own body, is ignored: the current direction is
	 * kept instead.
	 */
	public synchronized void setaDirecao(int d) throws IllegalArgumentException {

		// Reversal is judged against direcaoAndada, not direcao. Moving LESTE, pressing NORTE and
		// then OESTE before a step still has OESTE refused.
		switch (d) {
		case NORTE:
			direcao = direcaoAndada == SUL ? direcao : d;
			break;
		case SUL:
			direcao = direcaoAndada == NORTE ? direcao : d;
			break;
		case LESTE:
			direcao = direcaoAndada == OESTE ? direcao : d;
			break;
		case OESTE:
			direcao = direcaoAndada == LESTE ? direcao : d;
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public synchronized void andar(Graphics g) throws ExcecaoFimDeJogo {

		try {
			// Recorded before moving so that later presses are compared with the step actually
			// taken.
			direcaoAndada = direcao;
			switch (direcao) {
			case NORTE:
				andaNorte();
				break;
			case SUL:
				andaSul();
				break;
			case LESTE:
				andaLeste();
				break;
			case OESTE:
				andaOeste();
				break;
			default:
				break;
			}

			// A wall hit throws inside the anda methods before any head is added. Otherwise the
			// new head is checked against the body.
			if (bateu())
				throw new ExcecaoCobraBateu();

		} catch (ExcecaoCobraBateu exc) {
			// Callers see only ExcecaoFimDeJogo, and the tail handling below is skipped.
			throw new ExcecaoFimDeJogo();
		}

		if (!crescer) {
			Coordenada c = (Coordenada) lista.pegaUltimo();
			// The old tail cell is erased by painting it after Color.setColor with the map colour.
			Color.setColor(g, mapa.getEsquema().getCorDoMapa());
			c.paint(g);

			// With coordX0 = 1 the line sits at x = 1 * 4 - 2 = 2, the same line Mapa.paint
			// outlines with drawRect at 2.
			if (c.getX() == Mapa.coordX0) {
				Color.setColor(g, mapa.getEsquema().getCorDoTexto());
				g.drawLine(Mapa.coordX0 * Coordenada.LARGURA - 2, Mapa.coordY0
						* Coordenada.ALTURA, Mapa.coordX0
						* Coordenada.LARGURA - 2, Mapa.coordY1
						* Coordenada.ALTURA);
			}
			if (c.getY() == Mapa.coordY0) {
				Color.setColor(g, mapa.getEsquema().getCorDoTexto());
				g.drawLine(Mapa.coordX0 * Coordenada.LARGURA, Mapa.coordY0
						* Coordenada.ALTURA - 2, Mapa.coordX1
						* Coordenada.LARGURA, Mapa.coordY0 * Coordenada.ALTURA
						- 2);
			}

			// Removing the tail brings the list back to tamanho nodes.
			lista.eliminaFim();
		} else
			crescer = false;
	}

	public int getTamanho() {
		return tamanho;
	}

	/**
	 * Only the head cell is compared with the food.
	 */
	public synchronized boolean testaComer(Comida c) {

		Coordenada primeiro = (Coordenada) lista.pegaPrimeiro();

		if (c.getCoordenada().equals(primeiro)) {
			comer();
			return true;
		} else
			return false;
	}

	/**
	 * Draws the head and the next tamanho - 1 cells in whatever colour the caller has set.
	 */
	public synchronized void paint(Graphics g) {

		Coordenada c;


		c = (Coordenada) lista.pegaPrimeiro();
		c.paint(g);

		for (int i = 1; i < tamanho; i++) {
			c = (Coordenada) lista.pegaProximo();
			c.paint(g);
		}
	}

	/**
	 * Checks the first tamanho cells from the head, moving the list's shared cursor as paint and
	 * bateu do.
	 */
	public synchronized boolean pertence(Coordenada c) {

		Coordenada c1;

		c1 = (Coordenada) lista.pegaPrimeiro();

		for (int i = 1; i <= tamanho; i++) {
			if (c1.equals(c))
				return true;
			c1 = (Coordenada) lista.pegaProximo();
		}
		return false;
	}

	/**
	 * Compares the head with the next tamanho - 1 nodes. When not growing, the list holds tamanho
	 * + 1 nodes at this point, so the tail cell about to be dropped does not count as a hit.
	 */
	private synchronized boolean bateu() {
		Coordenada c1, c2;

		c1 = (Coordenada) lista.pegaPrimeiro();
		c2 = (Coordenada) lista.pegaProximo();

		for (int i = 1; i < tamanho; i++) {
			if (c1.equals(c2))
				return true;
			c2 = (Coordenada) lista.pegaProximo();
		}

		return false;
	}

	/**
	 * Row coordY0 is the top playable row, so stepping up from it is a wall hit.
	 */
	private synchronized void andaNorte() throws ExcecaoCobraBateu {

		Coordenada aux = (Coordenada) lista.pegaPrimeiro();

		if (aux.getY() != Mapa.coordY0)
			lista.insereInicio(aux.acima());
		else
			throw new ExcecaoCobraBateu();
	}

	private synchronized void andaSul() throws ExcecaoCobraBateu {

		Coordenada aux = (Coordenada) lista.pegaPrimeiro();

		// Playable rows end at coordY1 - 1 and columns at coordX1 - 1, matching the ranges Comida
		// uses.
		if (aux.getY() != Mapa.coordY1 - 1)
			lista.insereInicio(aux.abaixo());
		else
			throw new ExcecaoCobraBateu();
	}

	private synchronized void andaLeste() throws ExcecaoCobraBateu {

		Coordenada aux = (Coordenada) lista.pegaPrimeiro();

		if (aux.getX() != Mapa.coordX1 - 1)
			lista.insereInicio(aux.direita());
		else
			throw new ExcecaoCobraBateu();
	}

	private synchronized void andaOeste() throws ExcecaoCobraBateu {

		Coordenada aux = (Coordenada) lista.pegaPrimeiro();

		if (aux.getX() != Mapa.coordX0)
			lista.insereInicio(aux.esquerda());
		else
			throw new ExcecaoCobraBateu();
	}

	/**
	 * The list gains its extra node only at the next andar.
	 */
	private synchronized void comer() {
		tamanho++;
		crescer = true;
	}

}
