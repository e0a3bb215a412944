/*
 * Loads key=value translation pairs from a text file into a map and looks them up by key.
 */
package cz.zalvero.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class LanguageDictionary {

	private HashMap<String,String> langdicmap = new HashMap<String,String>();
	
	/**
	 * Returns true on failure. Empty lines and lines starting with '#' are skipped; "A=B=C" or
	 * "A=" does not split into exactly two parts, so it is reported with its 1-based line number
	 * and skipped. A repeated key keeps its last value.
	 */
	public boolean load(String filename) {
	
		boolean loadError = false;
		
		try {
		
			FileReader fileReader = new FileReader(filename);
			BufferedReader fileInput = new BufferedReader(fileReader);
		
			String nextLine = fileInput.readLine();
			int line = 0;
			
			while (nextLine!=null) {
			
				if ((nextLine.length()>0) && (nextLine.charAt(0)!='#')) {
				
					String s[] = nextLine.split("=");
					if (s.length!=2) System.out.println("LanguageDictionary:" + (line+1) + ":BadDictionaryTagException");
					else langdicmap.put(s[0],s[1]);	
				
				}
				nextLine = fileInput.readLine();
				line++;
					
			}
		
			fileReader.close();
		
		}
		catch (IOException e) {
	
			loadError = true;
			System.out.println("Cannot read from LanguageDictionary");
			
		}
		
		return loadError;
		
	}
	
	public String get(String s) {
		
		// Missing keys log a warning and yield "Unknown" instead of null.
		if (langdicmap.containsKey(s)) return langdicmap.get(s);
		else {
		
			System.out.println("LanguageDictionary:" + "Warning:" + "UnknownKeyException" + ":>" + s + "<");
			return "Unknown";
		
		}
			
	}
	
}
