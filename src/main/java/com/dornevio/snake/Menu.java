/*
 * Main menu list that owns the single Mapa and the difficulty and colour screens, and restores any
 * saved difficulty at start. Choosing an entry starts a game, shows the record, opens a settings
 * screen or exits. Mapa calls terminarJogo to show the final score and return here.
 */
package com.dornevio.snake;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class Menu extends List implements CommandListener {

	/**
	 * Entry order must match the index cases in commandAction.
	 */
	private static String[] opcoes = { "Start", "Max Score", "Difficulty",
			"Colors", "Exit" };

	private Mapa mapaDoJogo;

	private Display display;

	private SnakeMIDlet midlet;

	private SetaDificuldade dificuldade;

	private SetaCores setaCores;

	private Command sairCommand;

	public Menu(String label, int tipo, Display d, SnakeMIDlet mid) {

		super(label, tipo, opcoes, null);

		display = d;
		midlet = mid;
		mapaDoJogo = new Mapa(this);

		dificuldade = new SetaDificuldade("SnakeMIDlet", mapaDoJogo, display,
				this);
		setaCores = new SetaCores("SnakeMIDlet", mapaDoJogo, display, this);

		sairCommand = new Command("Exit", Command.EXIT, 1);
		addCommand(sairCommand);

		int difTemp;
		// A value of -1 leaves the defaults. Otherwise both the map and the difficulty screen get
		// the stored level.
		if ((difTemp = Registro.readDifficulty()) != -1) {
			mapaDoJogo.setDificuldade(difTemp);
			dificuldade.setDificuldade(difTemp);
		}

		setCommandListener(this);

	}

	public void commandAction(Command c, Displayable d) {

		if (c == SELECT_COMMAND) {

			switch (this.getSelectedIndex()) {
			case 0:
				mapaDoJogo.iniciarJogo();
				display.setCurrent(mapaDoJogo);
				break;
			case 1:
				int rec = Registro.readRecord();
				Alert alert = new Alert("SnakeMIDlet", "Max Score: "
						.concat(Integer.toString(rec)), null, AlertType.INFO);
				// Shows the alert and returns to this menu once it is dismissed.
				display.setCurrent(alert, this);
				break;
			case 2:
				display.setCurrent(dificuldade);

				break;
			case 3:
				display.setCurrent(setaCores);
				break;
			case 4:
				sair();
				break;
			default:
				break;
			}
		} else if (c == sairCommand) {
			sair();
		}
	}

	public void terminarJogo() {
		Alert alert = new Alert("SnakeMIDlet", "Score: "
				.concat(Integer.toString(mapaDoJogo.getPontuacao())), null,
				AlertType.INFO);
		display.setCurrent(alert, this);
	}


	protected Display getDisplay() {
		return display;
	}

	/**
	 * destroyApp runs before notifyDestroyed, which tells the platform the MIDlet has ended.
	 */
	private void sair() {
		mapaDoJogo = null;
		midlet.destroyApp(false);
		midlet.notifyDestroyed();
	}
}
