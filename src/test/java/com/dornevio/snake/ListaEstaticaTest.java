package com.dornevio.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * ListaEstatica, the circular buffer: both ends share one slot convention, and search, iteration
 * and size follow it.
 */
public class ListaEstaticaTest {

	@Test
	public void bothEndsSearchWrapAndSize() {
		// Capacity 4 is enough for both ends to be used without the list filling.
		ListaEstatica lista = new ListaEstatica(4);
		lista.insereFim("b");
		assertEquals("b", lista.pegaPrimeiro());
		assertTrue(lista.procura("b"));

		// "a" goes into the array's last slot, so the next element is found by wrapping to 0.
		lista.insereInicio("a");
		assertEquals(2, lista.tamanho());
		assertEquals("a", lista.pegaPrimeiro());
		assertEquals("b", lista.pegaProximo());

		// Removing "b" from the end leaves "a" alone, so it is both the first and the last
		// element.
		lista.eliminaFim();
		assertEquals("a", lista.pegaUltimo());
		assertEquals(1, lista.tamanho());
	}
}
