package telvilia;

import java.util.StringTokenizer;

public class ConvertStringToArray {
public static String[] toString(String str){
  return toString(str,null);
}
public static int[] toInteger(String str){
  double[] dVector = toDouble(str);
  if(dVector == null) return null;
  int[] iReturn = new int[dVector.length];
  for(int i=0; i<dVector.length; i++){
    if(dVector[i] == Double.MIN_VALUE) iReturn[i] = Integer.MIN_VALUE;
    else{
      try{
        // Math.round gives 0 for NaN, so "3.6 x" becomes {4, 0} here.
        iReturn[i] = (int)Math.round(dVector[i]);
      }catch(Exception e){
        iReturn[i] = Integer.MIN_VALUE;
      }
    }
  }
  return iReturn;
}
public static double[] toDouble(String str){
  String[] strVector = toString(str);
  if(strVector == null) return null;
  double[] dReturn = new double[strVector.length];
  for(int i =0; i<strVector.length; i++){
    try{
      dReturn[i] = Double.parseDouble(strVector[i]);
    }catch(Exception e){
      // Unparseable tokens become NaN, so "3.6 x" gives {3.6, NaN}.
      dReturn[i] = Double.NaN;
    }
  }
  return dReturn;
}
public static String[] toString(String str, String strDelimiters){
  if(str == null) return null;
  // An empty string yields null, but a string of only delimiters yields a zero-length array.
  if(str.length() == 0) return null;
  StringTokenizer st;
  // Without delimiters, StringTokenizer splits on whitespace.
  if(strDelimiters == null) st = new StringTokenizer(str);
  else st = new StringTokenizer(str, strDelimiters);
  int iLength = st.countTokens();
  String[] strReturn = new String[iLength];
  for(int i=0; i<iLength; i++) strReturn[i] = st.nextToken();
  return strReturn;
}
}
