/*
 * Static helpers that take apart one line of a data file. They cut out brace-enclosed text and
 * anything after '@', tidy spaces, and pull out a tag name or the name and value of a name=value
 * argument. Each problem is printed to standard output with the caller's prefix. For clearLine,
 * getArgumentName and getArgumentValue, null means the input could not be used.
 */
package cz.zalvero.fydik2d;

/** 
 * Static methods
 * */
class DataFileFilter {

	/**
	 * The first pass drops every character inside braces and the braces themselves, stops at '@',
	 * and returns null if a '}' has no matching '{'. The second pass keeps a space only when
	 * something was already kept and the next character is not a space, so "  a  b " becomes "a
	 * b".
	 */
	public static String clearLine(String line, String prefix) {
		boolean stop = false;
		int leftparents = 0;
		String result = "";
		for (int count = 0; count < line.length() && !stop; count++) {
			char letter = line.charAt(count);
			if (letter=='{') {
				leftparents++;
			} else if (letter=='}') {
				leftparents--;
			}
			if (letter=='@') { 
				// comments
				stop = true;
			}
			if (leftparents<0) {
				stop = true;
				result = null;
				System.out.println(prefix+"MissingLeftParentException: "+line);
			}
			if (!stop && leftparents==0 && letter!='}') {
				result += letter;
			}
		}
		if (result!=null) {
			String outside = result;
			result = "";
			for (int count = 0; count < outside.length(); count++) {
				char letter = outside.charAt(count);
				boolean has_last_letter = (count==(outside.length()-1));
				if (letter!=32 || (letter==32 && has_last_letter==false && outside.charAt(count+1)!=32 && result.length()>0)) {
					result += letter;
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the text between the first character and the first space, so "<BALL x='1'" gives
	 * "BALL". With no space it returns the whole line, '<' included, and an empty line gives null.
	 */
	public static String getTag(String line, String prefix) {
		String arg = null;
		if (line.length()>0) {
			arg = line;
		} else {
			System.out.println(prefix+"EmptyTagException: "+line);
		}
		if (line.length()>0 && line.charAt(0)!='<') {
			System.out.println(prefix+"MissingStartCharacterException: "+line);
		}
		int space = line.indexOf(" ");
		if (space>0) {
			arg = line.substring(1,space);
		}
		return arg;
	}
	
	/**
	 * Returns the text before the first '='; null when there is no '=' or the line starts with it.
	 */
	public static String getArgumentName(String line, String prefix) {
		String argname = null;
		int equalsign = line.indexOf("=");
		if (equalsign<=0) {
			System.out.println(prefix+"BadArgumentNameException: "+line);
		} else {
			argname = line.substring(0,equalsign);
		}
		return argname;
	}
	
	/**
	 * The value starts after the quote that must follow '=' and runs to the end of the line. Null
	 * when '=' is missing or last, or when the next character is not a quote.
	 */
	public static String getArgumentValue(String line, String prefix) {
		String value = null;
		int equalsign = line.indexOf("=");
		if (equalsign>=0 && equalsign<(line.length()-1)) {
			if (line.charAt(equalsign+1)=='\'' || line.charAt(equalsign+1)=='"') {
				value = line.substring(equalsign+2,line.length());
			} else {
				System.out.println(prefix+"BadArgumentValueStartCharacterException: "+line);
			}
		} else {
			System.out.println(prefix+"BadArgumentValueException: "+line);
		}
		return value;
	}
}
