package telvilia;

/*
							FormattedOutput
   Static methods that encode numbers into strings of a specified width so that
   columns of data can be generated correctly aligned.  The string is left
   justified if strJustify starts with L or l and right justified if it starts
   with R or r.  If the encoded value is longer than the field length, a string
   of iFieldLength '*' characters is returned instead.
      String encode(double dNumber, String strJustify, int iWidth,  int iDecimals)
         Encodes a real number dNumber into a string of width iWidth with iDecimals
         displayed after the decimal point.  The value is rounded first.
      String encode(int iNumber, String strJustify, int iWidth)
         Encodes an integer number into a string of width iWidth.
      String insertCommas(String str)
         Inserts commas into an integer string or a real number string.  For real
         numbers only the whole number part gets commas, the decimals are kept.
   static int numberOfWholeDigits(double dNumber)
   static int numberOfWholeDigits(int iNumber)
*/
public class FormattedOutput {
/**
   Inserts commas into an integer and then encodes it into a String of the
   specified width and justification; the commas count toward the width.
   @return if number when converted to a string has a string size > iFieldLength a
      string of iFieldLength * is used.
 */
public static String encodeWithCommas(int iValue, String strJustify, int iFieldLength){
    String strOut;
    strOut = insertCommas(Integer.toString(iValue));
    return encode(strOut,strJustify,iFieldLength);
}
public static String encodeWithCommas(double dValue, String strJustify, int iFieldLength, int iDecimals){
    String strOut;
    // Commas go in before padding, so they count toward the field width.
    strOut = encodeWithCommas(dValue,iDecimals);
    return encode(strOut,strJustify,iFieldLength);
}
public static String encodeWithCommas(double dValue, int iDecimals){
    String strOut;
    strOut = encode(dValue,iDecimals);
    return insertCommas(strOut);
}
public static String encode(int iValue, String strJustify, int iFieldLength){
    String strOut;
    strOut = Integer.toString(iValue);
    // An oversized number is turned into stars before padding, so the star string already fills
    // the field.
    strOut = checkFieldLength(strOut, iFieldLength);
    return encode(strOut, strJustify, iFieldLength);
}
public static String encode(double dValue, String strJustify, int iFieldLength, int iDecimals){
    String strOut;
    strOut = encode(dValue, iDecimals);
    strOut = checkFieldLength(strOut, iFieldLength);
    return encode(strOut, strJustify, iFieldLength);
}
/**
 * Rounds |dValue| times 10^iDecimals to a whole number, left-pads it with zeros to iDecimals
 * digits, then puts the point before the last iDecimals digits. For example, 3.14159 with 2
 * decimals gives 314, then "3.14"; 0.5 with 2 decimals gives 50, then ".50", with no leading zero.
 */
public static String encode(double dValue, int iDecimals){
    double dValueAbs = Math.abs(dValue);
    double dFactor = Math.pow(10.,iDecimals);
    double dTemp = dValueAbs*dFactor;
    dTemp = Math.round(dTemp);
    // A double too large for a long saturates at Long.MAX_VALUE when cast.
    long lTemp = (long)dTemp; // store rounded absolute value truncated to integer
    String strTemp = Long.toString(lTemp);
    for(int i=strTemp.length(); i<iDecimals; i++){
       strTemp = "0"+strTemp;
    }
// insert sign and decimal point manually
    char[] cTemp = strTemp.toCharArray();
    String strOut="";
    for(int i=0; i<cTemp.length; i++){
        // With iDecimals 0 this index is never reached, so no point is written.
        if(cTemp.length-iDecimals == i) strOut += ".";
        strOut += cTemp[i];
    }
    if(dValue < 0.) strOut = "-"+strOut;
    // A negative value that rounds to all zeros loses its sign, so -0.004 with 2 decimals gives
    // ".00". With 0 decimals, -0.3 gives "-0", which this test does not catch.
    if(strOut.startsWith("-.")){
       for(int i=2; i<strOut.length(); i++){
          char cTest = strOut.charAt(i);
          if(cTest != '0') return strOut;
       }
       return strOut.substring(1);
    }
    else return strOut;
}
/**
   The String method encodes a string into a String of length iFieldLength.
   Leading or trailing blanks are inserted as needed depending on strJustify.
   If the resulting length is greater than iFieldLength then
   it is changed to all * by checkFieldLength.
   @return a String      */
public static String encode(String strInput, String strJustify, int iFieldLength){

   String strOut=strInput;
   int iInputLength = strInput.length();
   if(iInputLength < iFieldLength){
       // Only the first character counts. Letters other than L or R add no padding. An empty
       // strJustify throws, but only when padding is needed.
       String strTest = strJustify.substring(0,1);
       if(strTest.equalsIgnoreCase("L")){// LEFT JUSTIFICATION
          // encode shorter field with blanks on end of string
           for(int i=iInputLength; i<iFieldLength; i++){
               strOut += " ";
           }
       }
       else if(strTest.equalsIgnoreCase("R")){// RIGHT JUSTIFICATION
           for(int i=iInputLength; i<iFieldLength; i++){
               strOut = " "+strOut;
           }
       }   
   }
   // Text longer than the field becomes iFieldLength stars.
   return checkFieldLength(strOut, iFieldLength);
}
/**
    Returns a dollar string with specified justification and field length using
*encodeDollarsAndCents(double) to do conversion.
*/
public static String encodeDollarsAndCents(double dValue, String strJustify, int iFieldLength){
    String str = encodeDollarsAndCents(dValue);
    return encode(str, strJustify, iFieldLength);
}
/**
   Encodes a currency string with commas and two digits after the decimal point.
   The possipility of a negative number exists.
 */
public static String encodeDollarsAndCents(double dValue){
   String str = encode(dValue,2);
   // Commas are only needed from four whole digits on, e.g. "1000.00". For example, 1234567.891
   // gives "1234567.89", then "1,234,567" plus ".89". A sign stays ahead of the digits, as in
   // "$-1,234.00".
   if(str.length() > 6) {
      int iLengthOfString = str.length();
      String strWhole = str.substring(0,iLengthOfString-3);
      String strCents = str.substring(iLengthOfString-3,iLengthOfString);
      str = insertCommas(strWhole) + strCents;
   }
   return "$" + str;
}
/**
 * A field length of zero or less turns any non-empty text into "".
 */
private static String checkFieldLength(String str, int iFieldLength) {
    if(str.length() > iFieldLength){
        String strStar = "*";
        String strReturn ="";
        for(int i=0; i<iFieldLength; i++){
            strReturn += strStar;
        }
        return strReturn;
    }
    return str;
}
/**
 * Returns iFieldLength blanks, or "" for zero or negative widths.
 */
static public String encode(int iFieldLength){
    String strOut = "";
    for(int i=0; i<iFieldLength; i++){
        strOut += " ";
    }
    return strOut;
}
/**
   Inserts commas into a string containing a number.  
   @return the input string with commas inserted at the
   correct places before the decimal point depending on a numbers size.
  */
public static String insertCommas(String str){
    // Groups the digits left of the first '.' in threes, working leftward from the point. For
    // example, "1234567.5" gives "1,234,567.5". Surrounding blanks are dropped, so padding does
    // not survive.
    str = str.trim();// gets rid of begin or trailing blanks

// removes minus or plus at beginning of an integer string so that
// string comparisons work
    String strPlusOrMinus = null;
    if(str.startsWith("-") || str.startsWith("+")){
        strPlusOrMinus = str.substring(0,1);
        str = str.substring(1); 
    }
    String strReturn = "";
    int iDecimalPoint = str.indexOf(".");
    if(iDecimalPoint >=0) strReturn = str.substring(iDecimalPoint);
    else iDecimalPoint = str.length();
        // Using (n-1)/3 avoids a leading comma when the digit count is a multiple of 3: "123456"
        // gets one comma, giving "123,456". Empty input gives "".
        int iNumberOfCommas = (iDecimalPoint - 1)/3;
        for(int i=0; i<iNumberOfCommas; i++){
            strReturn = ","+str.substring(iDecimalPoint-3,iDecimalPoint)+strReturn;
            iDecimalPoint -= 3;
        }
        if(iDecimalPoint > 0){
            strReturn = str.substring(0,iDecimalPoint)+strReturn;
        }
// replaces minus or plus at back beginning of an integer string
    if(strPlusOrMinus != null){
        strReturn = strPlusOrMinus+strReturn;
    }
    return strReturn;
}

public static int numberOfWholeDigits(double dValue){
    String strTemp = encode(dValue,1);
    // Subtracts the point and the single decimal. A minus sign counts as a digit, and values that
    // round below 1 give 0, because ".5" has no leading zero.
    return strTemp.length() - 2;
}
public static int numberOfWholeDigits(int iValue){
    String strTemp = Integer.toString(iValue);
    // A minus sign is counted, so -42 gives 3.
    return strTemp.length();
}
}
