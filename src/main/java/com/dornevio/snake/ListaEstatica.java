/*
 * A fixed array used as a ring: inicio is the first element and fim the free slot after the last,
 * and proximo and anterior wrap indices at tamanhoMaximo. One slot always stays empty so that
 * inicio == fim means empty. That leaves room for tamanhoMaximo - 1 elements, so a size of 4 holds
 * 3.
 */
package com.dornevio.snake;

public class ListaEstatica {

	private Object[] vetor;

	private int tamanhoMaximo;

	private int tamanhoAtual;

	private int atual;

	private int inicio;

	private int fim;

	public ListaEstatica(int tamanho) {
		tamanhoMaximo = Math.abs(tamanho);

		vetor = new Object[tamanhoMaximo];

		atual = 0;
		fim = 0;
		inicio = 0;
	}

	private int proximo(int indice) {
		indice++;
		if (indice == tamanhoMaximo)
			indice = 0;
		return indice;
	}

	private int anterior(int indice) {
		indice--;
		if (indice == -1)
			indice = tamanhoMaximo - 1;
		return indice;
	}

	public boolean vazia() {
		return inicio == fim;
	}

	public boolean cheia() {
		return proximo(fim) == inicio;
	}

	public int tamanho() {
		return this.tamanhoAtual;
	}

	public void insereInicio(Object o) {
		// Inserts into a full list are silently dropped, and tamanhoAtual counts only what was
		// stored.
		if (!cheia()) {
			inicio = anterior(inicio);
			vetor[inicio] = o;
			tamanhoAtual++;
		}
	}

	/**
	 * The elements run from inicio up to, not including, fim: slot fim is the empty one.
	 */
	public void insereFim(Object o) {
		if (!cheia()) {
			vetor[fim] = o;
			fim = proximo(fim);
			tamanhoAtual++;
		}
	}

	public void eliminaInicio() {
		if (!vazia()) {
			vetor[inicio] = null;
			inicio = proximo(inicio);
			tamanhoAtual--;
		}
	}

	public void eliminaFim() {
		if (!vazia()) {
			fim = anterior(fim);
			vetor[fim] = null;
			tamanhoAtual--;
		}
	}

	public boolean procura(Object o) {

		if (vazia())
			return false;

		for (int i = inicio; i != fim; i = proximo(i))
			if (o.equals(vetor[i]))
				return true;

		return false;
	}

	public Object pegaPrimeiro() {
		atual = inicio;
		return vetor[inicio];
	}

	/**
	 * Does not stop at fim, so callers must bound the walk themselves.
	 */
	public Object pegaProximo() {
		atual = proximo(atual);
		return vetor[atual];
	}

	/**
	 * The last element sits one slot before fim.
	 */
	public Object pegaUltimo() {
		return vetor[anterior(fim)];
	}

	public void setaPrimeiro(Object o) {
		vetor[inicio] = o;
	}
}
