/*
 * Checked exception Cobra raises internally on a wall or body hit.
 */
package com.dornevio.snake;

public class ExcecaoCobraBateu extends Exception {

	public ExcecaoCobraBateu(String message) {
		super(message);
	}

	public ExcecaoCobraBateu() {
		super("A Cobra bateu!");
	}

}
