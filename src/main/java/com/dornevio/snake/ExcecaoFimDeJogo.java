/*
 * Checked exception Cobra.andar throws on a collision, ending the game.
 */
package com.dornevio.snake;

public class ExcecaoFimDeJogo extends Exception {

	public ExcecaoFimDeJogo(String message) {
		super(message);
	}

	public ExcecaoFimDeJogo() {
		super("Fim de Jogo");
	}

}
