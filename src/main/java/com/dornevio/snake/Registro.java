package com.dornevio.snake;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Persists the best score and the difficulty as one 4-byte int each, in record 1 of two separate
 * record stores.
 */
public class Registro {

	private static RecordStore rsRec = null;
	private static RecordStore rsDif = null;
	
	static final String REC_RECORD = "snake_rec";
	static final String REC_DIFFICULTY = "snake_dif";

	//isso aqui eh um bloco static, eh chamado quando a classe eh "loadada" pela JVM, basicamente abre o RecordStore e salva a primeira vez (quando ainda nao existe)
	static {
		// Runs on first use of the class, so both stores exist and are seeded before any read or
		// write.
		openRecStore();
	}

	//fecha os RecordStores
	public static void closeRecStore() {
		try {
			rsRec.closeRecordStore();
			rsDif.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//abre os RecordStores
	public static void openRecStore() {
		try {
			//abre!
			rsRec = RecordStore.openRecordStore(REC_RECORD, true);
			// Passing true creates the store when absent; an empty store after this means first
			// run.
			rsDif = RecordStore.openRecordStore(REC_DIFFICULTY, true);
			
			//se for a primeira vez, não tem como existir nenhum registro
			if (rsRec.getNumRecords() == 0)
				writeRecord(0);
			// Seeds 4, which matches the default and maximum position of the difficulty gauge.
			if (rsDif.getNumRecords() == 0)
				writeDifficulty(4);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//escreve o record
	public static void writeRecord(int rec) {
		try {
			//cria o stream de bytes que vai ser preenchido
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			//stream de Output
			DataOutputStream daos = new DataOutputStream(baos);
			//escreve o int no stream
			daos.writeInt(rec);
			//flush pra garantir que tudo foi escrito
			daos.flush();
			
			//cria um byte array do conteudo do record
			byte[] data = baos.toByteArray();		
			
			//se nao existe, add; se existe, modifica
			if (rsRec.getNumRecords() == 0)
				rsRec.addRecord(data, 0, data.length);
			else
				rsRec.setRecord(1, data, 0, data.length);			
			
			//fecha as stream
			baos.close();
			daos.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	//escreve a dificuldade
	public static void writeDifficulty(int dif) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream daos = new DataOutputStream(baos);			
			daos.writeInt(dif);
			daos.flush();		
			byte[] data = baos.toByteArray();		
		
			if (rsDif.getNumRecords() == 0)
				rsDif.addRecord(data, 0, data.length);
			else
				rsDif.setRecord(1, data, 0, data.length);			
			
			baos.close();
			daos.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//le o record
	public static int readRecord() {
		// The fixed 10-byte buffer holds the 4 bytes written by writeRecord; a larger stored
		// record would make getRecord throw.
		int ret = 0;
		try {
			byte[] data = new byte[10];
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dais = new DataInputStream(bais);
	
			// Record IDs start at 1, and writeRecord only ever adds one record, so ID 1 is always
			// the score.
			rsRec.getRecord(1, data, 0);
			
			ret = dais.readInt();
			
			bais.close();
			dais.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			// Returns -1 on any failure, including an unopened or closed store, so callers can
			// tell it apart from a stored 0.
			return -1;
		}
		
		return ret;
	}
	
	//le a dificuldade
	public static int readDifficulty() {
		int ret = 0;
		try {
			byte[] data = new byte[10];
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dais = new DataInputStream(bais);
	
			rsDif.getRecord(1, data, 0);
			
			ret = dais.readInt();
			
			bais.close();
			dais.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			// Returns -1 on failure, like readRecord, so callers cannot confuse it with a stored
			// difficulty.
			return -1;
		}
		
		return ret;
	}

}
