/*
 * These tests start SnakeMIDlet once in MicroEmulator's headless mode and keep that emulator, the
 * running MIDlet and its record stores across tests, so each test writes the record or difficulty
 * it checks. Before every test, abreMenu brings the MIDlet back to its Menu. Tests drive screens
 * by firing commands through the display access and then polling until the expected screen shows,
 * with a ten-second limit. The last two tests step a Cobra directly against a fresh Mapa, drawing
 * on an offscreen Graphics.
 */
package com.dornevio.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs SnakeMIDlet in MicroEmulator's headless mode and plays it through its screens' own commands
 * and keys, one test a job, then the rules of Cobra that the game rests on.
 */
public class SnakeMIDletTest {

	/**
	 * Set by abreMenu, so a test that exits and calls abreMenu again keeps working with the new
	 * Menu.
	 */
	private Menu menu;

	@Before
	public void abreMenu() throws Exception {
		// Only the first test launches the emulator. If a Menu is already current, nothing is
		// restarted.
		if (MIDletBridge.getCurrentMIDlet() == null)
			Headless.main(new String[] { "--usesystemclassloader", SnakeMIDlet.class.getName() });
		else if (!(tela() instanceof Menu)) {
			// After an exit (or a test that failed on another screen) the same emulator starts the
			// MIDlet again, with the record stores it kept. A phone loads Registro anew at each
			// start, and its static block opens the stores; here it stays loaded, so the test
			// opens them.
			Registro.openRecStore();
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		menu = (Menu) espera(Menu.class);
	}

	@Test
	public void launchShowsTheMenu() throws Exception {
		String[] opcoes = { "Start", "Max Score", "Difficulty", "Colors", "Exit" };
		assertEquals(opcoes.length, menu.size());
		for (int i = 0; i < opcoes.length; i++)
			assertEquals(opcoes[i], menu.getString(i));
		assertEquals("Exit", comando(menu, "Exit").getLabel());
	}

	@Test
	public void playEatsSteersAndEndsOnTheWall() throws Exception {
		// Read before play, so the final max check holds whatever best score earlier tests left in
		// the store.
		int recorde = Registro.readRecord();
		final Mapa mapa = (Mapa) escolhe(0);
		final Cobra cobra = mapa.getCobra();
		// The snake starts on (3..7,3) heading east, so food at (12,3) is met after five ticks.
		mapa.getComida().setCoordenada(12, 3);

		ate(() -> mapa.getPontuacao() > 0);
		// Worked from the asserted rule: one meal at difficulty 5 gives 4 points.
		int pontos = mapa.getDificuldade() - 1;
		assertEquals(pontos, mapa.getPontuacao());
		// Five starting cells plus one for the meal.
		assertEquals(6, cobra.getTamanho());
		assertFalse(cobra.pertence(mapa.getComida().getCoordenada()));

		// Heading east, a turn back west is ignored and the snake goes on one cell a tick.
		mapa.keyPressed(mapa.getKeyCode(Canvas.LEFT));
		// Waiting for (14,3) shows the ignored LEFT left the snake still moving east along row 3.
		ate(() -> cobra.pertence(new Coordenada(14, 3)));
		assertTrue(mapa.jogoAtivo);

		// Turning up from row 3 drives the head into the top border. Whether it was at column 14
		// or 15 depends on which tick the key lands on.
		mapa.keyPressed(mapa.getKeyCode(Canvas.UP));
		Alert alerta = (Alert) espera(Alert.class);
		assertFalse(mapa.jogoAtivo);
		assertTrue(cobra.pertence(new Coordenada(14, 1)) || cobra.pertence(new Coordenada(15, 1)));
		assertEquals("Score: " + pontos, alerta.getString());
		assertEquals(Math.max(recorde, pontos), Registro.readRecord());
		aciona(Alert.DISMISS_COMMAND, alerta);
		espera(Menu.class);
	}

	@Test
	public void exitOnTheGameEndsIt() throws Exception {
		// A game exited with 0 points must leave this stored best of 2 untouched.
		Registro.writeRecord(2);
		Mapa mapa = (Mapa) escolhe(0);
		aciona(comando(mapa, "Exit"), mapa);
		Alert alerta = (Alert) espera(Alert.class);
		assertFalse(mapa.jogoAtivo);
		assertEquals("Score: 0", alerta.getString());
		assertEquals(2, Registro.readRecord());
		aciona(Alert.DISMISS_COMMAND, alerta);
		espera(Menu.class);
	}

	@Test
	public void maxScoreShowsTheStoredBest() throws Exception {
		Registro.writeRecord(7);
		Alert alerta = (Alert) escolhe(1);
		assertEquals("Max Score: 7", alerta.getString());
		aciona(Alert.DISMISS_COMMAND, alerta);
		espera(Menu.class);
	}

	@Test
	public void difficultyIsSetStoredAndAppliedAtStart() throws Exception {
		int antes = Registro.readDifficulty();
		Form tela = (Form) escolhe(2);
		Gauge gauge = (Gauge) tela.get(0);
		// The gauge is zero-based, so a stored difficulty d shows as d-1. The change to 0 is
		// dropped by Cancel.
		assertEquals(antes - 1, gauge.getValue());
		gauge.setValue(0);
		aciona(comando(tela, "Cancel"), tela);
		espera(Menu.class);
		assertEquals(antes, Registro.readDifficulty());

		tela = (Form) escolhe(2);
		((Gauge) tela.get(0)).setValue(4);
		aciona(comando(tela, "OK"), tela);
		espera(Menu.class);
		assertEquals(5, Registro.readDifficulty());
		assertEquals(5, jogoDificuldade());

		// A new start reads the stored difficulty, and OK on its screen keeps it.
		aciona(comando(menu, "Exit"), menu);
		// Exit ended the MIDlet, so abreMenu restarts it on the kept stores.
		abreMenu();
		assertEquals(5, jogoDificuldade());
		tela = (Form) escolhe(2);
		assertEquals(4, ((Gauge) tela.get(0)).getValue());
		aciona(comando(tela, "OK"), tela);
		espera(Menu.class);
		assertEquals(5, Registro.readDifficulty());
	}

	@Test
	public void colorsApplyTheChosenScheme() throws Exception {
		Form tela = (Form) escolhe(3);
		((ChoiceGroup) tela.get(0)).setSelectedIndex(1, true);
		aciona(comando(tela, "OK"), tela);
		espera(Menu.class);

		tela = (Form) escolhe(3);
		((ChoiceGroup) tela.get(0)).setSelectedIndex(4, true);
		aciona(comando(tela, "Cancel"), tela);
		espera(Menu.class);

		Mapa mapa = (Mapa) escolhe(0);
		assertSame(EsquemaDeCores.ESQUEMA_ANTIGO, mapa.getEsquema());
		// Inside the border, away from the snake: the map is drawn in the scheme's VERDE.
		ate(() -> (pixel(5, 5) & 0xFFFFFF) == 0xA0C86E);
		sai(mapa);
	}

	@Test
	public void exitClosesTheStoresAndEnds() throws Exception {
		escolhe(4);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof SnakeMIDlet);
		// Once Exit has closed the stores, readRecord reports -1.
		assertEquals(-1, Registro.readRecord());

		abreMenu();
		aciona(comando(menu, "Exit"), menu);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof SnakeMIDlet);
		assertEquals(-1, Registro.readDifficulty());
	}

	@Test
	public void cobraGrowsOnTheTickAfterEating() throws Exception {
		// This Mapa is never shown. It only gives the Cobra its map.
		Cobra cobra = new Cobra(new Mapa(menu));
		Graphics g = Image.createImage(176, 176).getGraphics();
		assertTrue(cobra.testaComer(new Comida(new Coordenada(7, 3))));
		assertTrue(cobra.pertence(new Coordenada(3, 3)));
		// The head moves to (8,3) but the tail at (3,3) stays, so the snake grows by one on this
		// tick.
		cobra.andar(g);
		assertTrue(cobra.pertence(new Coordenada(8, 3)));
		assertTrue(cobra.pertence(new Coordenada(3, 3)));
		// On the following tick the tail moves again, from (3,3) to (4,3).
		cobra.andar(g);
		assertFalse(cobra.pertence(new Coordenada(3, 3)));
		assertTrue(cobra.pertence(new Coordenada(4, 3)));
	}

	@Test
	public void cobraIgnoresVerticalReversalAndHitsItsBody() throws Exception {
		Cobra cobra = new Cobra(new Mapa(menu));
		Graphics g = Image.createImage(176, 176).getGraphics();
		// South puts the head at (7,4). The NORTE that follows is a reversal, so it is ignored and
		// the head goes on to (7,5).
		cobra.setaDirecao(Cobra.SUL);
		cobra.andar(g);
		cobra.setaDirecao(Cobra.NORTE);
		cobra.andar(g);
		assertTrue(cobra.pertence(new Coordenada(7, 5)));
		cobra.setaDirecao(Cobra.LESTE);
		cobra.andar(g);
		cobra.setaDirecao(Cobra.NORTE);
		cobra.andar(g);
		// After east to (8,5) and north to (8,4), going west meets (7,4), which is still part of
		// the body.
		cobra.setaDirecao(Cobra.OESTE);
		try {
			cobra.andar(g);
			fail("the head ran into the body at (7,4)");
		} catch (ExcecaoFimDeJogo esperado) {
		}
	}

	private static Displayable tela() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	private static Displayable espera(final Class<?> tipo) throws InterruptedException {
		// The screen is read again after the wait, since it is only known to match at that moment.
		ate(() -> tipo.isInstance(tela()));
		return tela();
	}

	private static void ate(BooleanSupplier condicao) throws InterruptedException {
		// Checks every 10 ms and fails after ten seconds, naming the screen that was current.
		for (long fim = System.currentTimeMillis() + 10000; !condicao.getAsBoolean(); Thread.sleep(10))
			if (System.currentTimeMillis() > fim)
				fail("timed out on " + tela());
	}

	/**
	 * The screen is recorded first, so the wait ends on any change caused by the selection.
	 */
	private Displayable escolhe(int opcao) throws InterruptedException {
		Displayable antes = tela();
		menu.setSelectedIndex(opcao, true);
		aciona(List.SELECT_COMMAND, menu);
		ate(() -> tela() != antes);
		return tela();
	}

	private static void aciona(Command c, Displayable d) {
		// Delivers the command as if the user had chosen it on that screen.
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(c, d);
	}

	private static Command comando(Displayable d, String label) throws Exception {
		// getCommands is not public on Displayable, so it is reached by reflection.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector<?>) commands.invoke(d))
			if (((Command) c).getLabel().equals(label))
				return (Command) c;
		throw new AssertionError("no " + label + " command on " + d);
	}

	/**
	 * A game is started only to read the difficulty it was given. It is then exited back to the
	 * Menu.
	 */
	private int jogoDificuldade() throws Exception {
		Mapa mapa = (Mapa) escolhe(0);
		int d = mapa.getDificuldade();
		sai(mapa);
		return d;
	}

	/** Exit on the game, then OK on its score. */
	private void sai(Mapa mapa) throws Exception {
		aciona(comando(mapa, "Exit"), mapa);
		aciona(Alert.DISMISS_COMMAND, espera(Alert.class));
		espera(Menu.class);
	}

	/** A pixel of the canvas, as the screen shows it. */
	private static int pixel(int x, int y) {
		J2SEDeviceDisplay tela = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
		BufferedImage imagem = (BufferedImage) ((J2SEMutableImage) tela.getDisplayImage()).getImage();
		// The canvas sits at the paintable area's origin within the display image, so its offset
		// is added.
		return imagem.getRGB(tela.getDisplayPaintable().x + x, tela.getDisplayPaintable().y + y);
	}
}
