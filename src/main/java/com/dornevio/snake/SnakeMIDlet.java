/*
 * Builds the menu on this MIDlet's display, shows it each time the app starts, opens the score and
 * difficulty record stores, and closes them on destroy.
 */
package com.dornevio.snake;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class SnakeMIDlet extends MIDlet {

	//display
	private Display display;
    private Menu menu;
    
    public SnakeMIDlet() {
    	display = Display.getDisplay(this);
    	menu = new Menu("SnakeMIDlet", List.IMPLICIT, display, this);
    }
    
	public void startApp() {
		//que comece o menu!
		display.setCurrent(menu);
		// This runs on every start, including the first, when Registro's static block has already
		// opened both stores.
		Registro.openRecStore();

	}

	public void pauseApp() {}

	public void destroyApp(boolean unconditional) {
		Registro.closeRecStore();
	}
	
	
}
