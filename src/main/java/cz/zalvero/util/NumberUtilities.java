package cz.zalvero.util;

public class NumberUtilities {

	/**
	 * Checks if a number is in an interval.
	 * 
	 * @param d the number in discussion
	 * @param dmin minimum of the interval.
	 * @param dminOpen is incremented minimum allowed?
	 * @param dmax maximum of the interval.
	 * @param dmaxOpen is incremented maximum allowed?
	 * @return boolean, if the number is in the interval (regarding the settings of increments)
	 */
	public static boolean isInInterval(double d,double dmin,boolean dminOpen,double dmax,boolean dmaxOpen) { 
		// Here a true "Open" flag includes the endpoint, and false excludes it.
		return ((dminOpen && d>=dmin) || (!dminOpen && d>dmin)) && 
				((dmaxOpen && d<=dmax) || (!dmaxOpen && d<dmax));
	}
	/**
	 * Checks if a number is in an interval (closed both sides)
	 * 
	 * @param d the number in discussion
	 * @param dmin minimum of the interval.
	 * @param dmax maximum of the interval.
	 * @return boolean, if the number is in the interval
	 */
	public static boolean isInInterval(double d,double dmin,double dmax) {
		return d>=dmin && d<=dmax;
	}
	/**
	 * Function rounds a double.
	 * 
	 * @param d the double to round.
	 * @return the nearest int.
	 */
	public static int round(double d) {
		
		int result;
		// Halves round away from zero: 2.5 gives 3, and -2.5 gives -3.
		if (d>=0) result = (int)(d+0.5);
		else result = (int)(d-0.5);
		return result;
		
	}
	/**
	 * The method rounds given number to the nearest multiple of 'r'.
	 * 
	 * @param d number to be rounded
	 * @param r the multiplication number
	 * @return rounded number
	 */
	public static double round(double d,double r){
		// Rounds halves away from zero: d=7 and r=5 give 1.4+0.5 = 1.9, truncated to 1, so the
		// result is 5; d=-7 gives -5.
		return ((int)(d/r+Math.signum(d)*0.5))*r;
	}
	/**
	 * This function actually works as signum function. The exception is that zero
	 * counts as positive number.<br> This is because of the behaviour of negative zero.
	 * 
	 * @param d the double number discussed
	 * @return same as signum, except zero is considered as positive
	 */
	public static double signumNonzero(double d) {
		// -0.0 >= 0 holds, so negative zero also gives 1.
		if (d>=0) return 1;
		else return -1;
	}
	
	/**
	 * Function clears a number in scientific notation to have max 'digits' number of digits.
	 * 
	 * @param num - the input number
	 * @param digits - how many digits will be kept
	 * @return the cleared number (as a String)
	 */
	public static String clearScientificNumber(String num,int digits) {
		
		String result = num;
		// Only the mantissa is cut; the exponent is kept as written, so "1.23456E-5" with 3 digits
		// gives "1.23E-5".
		int ePos = num.lastIndexOf('E');
		if (ePos!=-1) {
			String mantisa = num.substring(0,ePos);
			String exponent = num.substring(ePos,num.length());
			result = clearDecimalNumber(mantisa,digits) + exponent;
		}
		return result;
		
	}
	
	/**
	 * Function rounds up the last cipher of the number if required and optionally
	 * deletes the zeros at the end of the number.
	 * 
	 * @param num the input string number
	 * @param up - boolean - shall the function cipherUp (if number is three 9-s - 999 ->cipherUp-> 1000)?
	 * @param deleteZeros - shall there be deleted the zeros at the end of the number (e.g. 0.78900 ->deleteZeros-> 0.789)
	 *
	 * @return the number with the rounding applied
	 */
	public static String cipherUp(String num,boolean up,boolean deleteZeros) {
		
		// Walks right to left carrying the increment; for example, "0.19" with up and deleteZeros
		// gives "0.2".
		String result = "";
		boolean nextcipher = !up;
		boolean firstcipher = true;
		
		for (int i=num.length()-1;i>=0;i--) {
			
			char c = num.charAt(i);
			
			if (!nextcipher) {
				if (c<'9' && isCipher(c)) {
					nextcipher = true;
					c++;
				} else if (isCipher(c)) c='0';
				else if (c=='-') {
					nextcipher = true;
					result = "1" + result;
				}
			}
			
			if (!(deleteZeros && firstcipher && c=='0')) {
				// A decimal point that would end the result is dropped, so "2.0" with deleteZeros
				// gives "2".
				if (!(c=='.' && firstcipher)) result = c + result;
				firstcipher = false;
			}
			
		}
		// the carry went past the leading cipher (e.g. 99 -> 100), so a new leading 1 is added
		if (!nextcipher) result = "1" + result;
		return result;
		
	}
	
	public static boolean isCipher(char c) {
		return c>='0' && c<='9';
	}
	
	/**
	 * Cuts the number to the given count of significant ciphers, rounding the last one.
	 */
	public static String clearDecimalNumber(String num,int digits) {
		
		String result = "";
		boolean end = false;
		boolean readPoint = false;
		boolean upnext = false;
		boolean deleteZeros = false;
		int significant = 0;
	
		for (int i=0;i<num.length() && !end; i++) {
			
			char c;
			c = num.charAt(i);
			
			if (!readPoint && c=='.') {
				readPoint = true;
				// Trailing zeros are removed only if the point came before enough significant
				// digits.
				deleteZeros = significant<digits;
			}
			
			if (isCipher(c) && !(c == '0' && significant==0)) significant++;
			
			if (isCipher(c) || significant < digits) result = result + c;
			
			if (significant >= digits && readPoint) {
				end = true;
				// Rounding looks only at the next character; if the cut falls on the last
				// character, there is no round-up.
				if (i!=num.length()-1) upnext = num.charAt(i+1)>='5';
			}
			
		}
		
		result = cipherUp(result,upnext,deleteZeros);
		
		// negative zero is written as plain zero
		if (result.equals("-0")) {
			result = "0";
		}
		
		return result;
		
	}
	
	/**
	 * A modified function cuts the number to have number ciphers (digits) as required.
	 * It automatically distinguishes between decimal and scientific representation of the number
	 * and uses the correct function for cutting (clearDecimalNumber, clearScientificNumber)
	 * 
	 * @param num the input string number
	 * @param digits number of digits to be left 
	 */
	public static String clearDouble(String num,int digits) {
		String result;
		if (isScientific(num)) result = clearScientificNumber(num,digits);
		else result = clearDecimalNumber(num,digits);
		return result;
	}
	
	/**
	 * Function tells if given double in String representation is in scientific notation or not.
	 * 
	 * @param sDouble the String representation of a double number
	 * @return boolean - is that double in scientific notation or not
	 */
	public static boolean isScientific(String sDouble) {
		return (sDouble.indexOf('E') != -1);
	}
	
	
}
