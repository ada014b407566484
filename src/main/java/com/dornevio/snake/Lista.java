/*
 * Nodes link forward through lig and backward through ligAntes, with fim.lig pointing to inicio
 * and inicio.ligAntes to fim, so either end is one step away. A single cursor, corrente, serves
 * every traversal. pegaPrimeiro resets it, and pegaProximo advances it and wraps from fim back to
 * inicio, so interleaved walks disturb each other.
 */
package com.dornevio.snake;

// Circular doubly linked list.
public class Lista {

	private class no {

		protected Object dado;

		protected no lig;

		protected no ligAntes = null;

		protected no() {
			lig = null;
			dado = null;
		}

	}

	private no inicio;

	private no fim = null;

	private no corrente;

	public Lista() {
		inicio = null;
	}

	public boolean vazia() {
		return ((inicio == null) ? true : false);
	}

	public void insereInicio(Object o) {

		no novono = new no();

		novono.dado = o;

		if (vazia()) {

			fim = novono;
			inicio = novono;
			novono.lig = novono;
			novono.ligAntes = novono;

		} else {
			// Splices the node between fim and the old inicio, keeping the ring closed both ways.
			novono.lig = inicio;
			novono.ligAntes = fim;
			inicio.ligAntes = novono;
			fim.lig = novono;
			inicio = novono;
		}

	}

	public void insereFim(Object o) {

		no novono = new no();

		novono.dado = o;

		if (vazia()) {
			fim = novono;
			inicio = novono;
			novono.lig = novono;
			novono.ligAntes = novono;
		} else {
			fim.lig = novono;
			inicio.ligAntes = novono;
			novono.lig = inicio;
			novono.ligAntes = fim;
			fim = novono;
		}

	}

	/**
	 * Both removals need a non-empty list; with one node, both ends stay on that node.
	 */
	public void eliminaInicio() {
		inicio = inicio.lig;

		inicio.ligAntes = fim;
		fim.lig = inicio;
	}

	public void eliminaFim() {
		fim = fim.ligAntes;
		fim.lig = inicio;
		inicio.ligAntes = fim;
	}

	public boolean procura(Object o) {
		no aux;

		if (vazia())
			return false;

		if (inicio.dado.equals(o))
			return true;

		if (fim.dado.equals(o))
			return true;

		// Both ends were checked above, so the loop covers only the inner nodes.
		aux = inicio.lig;

		while (aux != fim) {
			if (aux.dado.equals(o))
				return true;
			aux = aux.lig;
		}
		return false;
	}

	public Object pegaPrimeiro() {
		corrente = inicio;
		return inicio.dado;
	}

	/**
	 * Needs pegaPrimeiro first to set the cursor, and it keeps circling instead of stopping at the
	 * end.
	 */
	public Object pegaProximo() throws NullPointerException {
		corrente = corrente.lig;
		return corrente.dado;
	}

	public Object pegaUltimo() {
		return fim.dado;
	}

	public void setaPrimeiro(Object o) {
		inicio.dado = o;
	}
}
