package com.dornevio.snake;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

//tela pra escolher o esquema de cores
public class SetaCores extends Form implements CommandListener { 

	//extends Form pra poder ser a tela atual!
	//comandos, ok, cancel
	private Command OKCommand = new Command("OK", Command.OK, 1);
	private Command CancelCommand = new Command("Cancel", Command.CANCEL, 1);
	private Display display;
	private Mapa mapa;
	private Menu menu;
	private ChoiceGroup cgCores;

	//construtor, mensagem, mapa, display, menu
	public SetaCores(String msg, Mapa mapa, Display display, Menu menu) {
		super(msg);
		
		//para trocar cores
		this.mapa = mapa;
		
		//pra poder dar setCurrent em outro
		this.display = display;
		
		//pra poder voltar pro menu
		this.menu = menu;
		
		addCommand(OKCommand);
		addCommand(CancelCommand);
		setCommandListener(this);
		
		//Choice Group pra selecionar esquema de cores
		cgCores = new ChoiceGroup("Color Options", Choice.EXCLUSIVE);
		// The append order must match the case indexes in commandAction; inserting or reordering
		// an entry changes which scheme each label applies.
		cgCores.append("Lost Theme", null);
		cgCores.append("Old School Cell Phone", null);
		cgCores.append("Amazing Colors", null);
		cgCores.append("Black n' White One", null);
		cgCores.append("Black n' White Two", null);
		append(cgCores);
		
		
	}
	
	/**
	 * Cancel and OK both return to the menu, and only OK changes the scheme, so the chosen scheme
	 * applies only while the app runs.
	 */
	public void commandAction(Command comando, Displayable displayable) {		
		
		//Ok, ele configurou, mas vai pro menu
		//troca o esquema de cores
		if (comando == OKCommand) {			
			// EXCLUSIVE keeps one item selected, so one of the five cases always matches.
			switch (cgCores.getSelectedIndex()) {
			case 0: mapa.setEsquema(EsquemaDeCores.NOVO_ESQUEMA); break;
			case 1: mapa.setEsquema(EsquemaDeCores.ESQUEMA_ANTIGO); break;
			case 2: mapa.setEsquema(EsquemaDeCores.ESQUEMA_MANU); break;
			case 3: mapa.setEsquema(EsquemaDeCores.ESQUEMA_BW1); break;
			case 4: mapa.setEsquema(EsquemaDeCores.ESQUEMA_BW2); break;
			}
		}
		
		//independente de tudo, setCurrent em menu
		display.setCurrent(menu);
	
	}
	
}
