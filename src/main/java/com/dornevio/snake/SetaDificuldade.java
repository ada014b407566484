package com.dornevio.snake;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

//classe de menu soh pra setar o nivel de dificuldade
public class SetaDificuldade extends Form implements CommandListener { 

	//extends Form pra poder ser a tela atual!
	//gauge e comandos, ok, cancel
	private Gauge gauge;
	private Command OKCommand = new Command("OK", Command.OK, 1);
	private Command CancelCommand = new Command("Cancel", Command.CANCEL, 1);
	private Display display;
	private Mapa mapa;
	private Menu menu;

	//construtor, mensagem, mapa, display, menu
	public SetaDificuldade(String msg, Mapa mapa, Display display, Menu menu) {
		super(msg);
		
		//para setar dificuldade
		this.mapa = mapa;
		
		//pra poder dar setCurrent em outro
		this.display = display;
		
		//pra poder voltar pro menu
		this.menu = menu;
		
		addCommand(OKCommand);
		addCommand(CancelCommand);
		setCommandListener(this);
		
		//Gauge pra selecionar dificuldade
		gauge = new Gauge("Difficulty", true, 5, 4);		
		append(gauge);
		
		
	}
	
	public void commandAction(Command comando, Displayable displayable) {		
		
		//Ok, ele configurou, mas vai pro menu
		//troca a dificuldade
		if (comando == OKCommand) {			
			// Mapa and the store get the gauge value plus one, so difficulty runs from 1 to 6.
			mapa.setDificuldade(gauge.getValue()+1);
			Registro.writeDifficulty(gauge.getValue()+1);
		}
		
		//independente de tudo, setCurrent em menu
		display.setCurrent(menu);
	
	}

	public void setDificuldade(int dif) {
		// The gauge shows the difficulty minus one, as commandAction adds the one back.
		gauge.setValue(dif - 1);		
	}
	
}
