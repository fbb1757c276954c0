package fweconlab;

import telvilia.FileAsciiRead;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.TextArea;
import java.util.Vector;

/**
 * Reads a lab's problems file and shows the current problem's text, wrapped, in the place of a
 * placeholder canvas (the placeholder stays in its parent, hidden).
 * <p>
 * File format: the lab specs come first, then each problem as a line "#problem", its specs, a line
 * "#text" and the problem's text up to the next "#problem", in paragraphs parted by blank lines. Specs are blank-separated tokens,
 * read in file order; "_" stands for a blank inside a token. The lab specs are read once; a
 * problem's specs restart at its first spec whenever the problem changes or is refreshed.
 * Reading past the specs throws an unchecked exception.
 */
public class EconLabProblems extends TextArea {
Vector vLabSpecs = new Vector();
Vector vProblemSpecs = new Vector();// one Vector of tokens per problem
Vector vProblemTexts = new Vector();
int iLabSpecsNext = 0;
int iProblem = 0;
int iProbSpecsNext = 0;

/**
 * A missing or unreadable file gives a window with no problems; the error is shown as its text.
 */
public EconLabProblems(Frame frameOwner, Canvas canvasPlaceholder, String strFileName){
    super("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
    setEditable(false);
    canvasPlaceholder.getParent().add(this);
    setBounds(canvasPlaceholder.getBounds());
    setFont(canvasPlaceholder.getFont());
    canvasPlaceholder.setVisible(false);
    try {
        readFile(strFileName);
        showProblem();
    } catch (Exception e) {
        setText(e.toString());
    }
}
private void readFile(String strFileName) throws Exception {
    FileAsciiRead far = new FileAsciiRead(strFileName);
    Vector vTokens = vLabSpecs;
    String strText = null;
    String strLine;
    while((strLine = far.readLine()) != null){
        if(strLine.trim().equals("#problem")){
            if(strText != null) vProblemTexts.addElement(strText);
            vTokens = new Vector();
            vProblemSpecs.addElement(vTokens);
            strText = null;
        } else if(vTokens != vLabSpecs && strText == null && strLine.trim().equals("#text")){
            strText = "";
        } else if(strText != null){
            // lines of a paragraph are joined, for the text area to wrap; a blank line parts paragraphs
            strText += strLine.trim().length() == 0 ? "\n\n" : strLine.trim() + " ";
        } else {
            String[] str = strLine.trim().split("\\s+");
            for(int i=0; i<str.length; i++){
                if(str[i].length() > 0) vTokens.addElement(str[i]);
            }
        }
    }
    if(vTokens != vLabSpecs) vProblemTexts.addElement(strText == null ? "" : strText);
    far.close();
}
private void showProblem(){
    iProbSpecsNext = 0;
    if(vProblemTexts.size() > 0){
        setText("Problem " + (iProblem + 1) + " of " + vProblemTexts.size() + "\n\n" + vProblemTexts.elementAt(iProblem));
        setCaretPosition(0);
    }
}
public void nextProblem(){
    if(iProblem < vProblemTexts.size() - 1) iProblem++;
    showProblem();
}
public void previousProblem(){
    if(iProblem > 0) iProblem--;
    showProblem();
}
public void refreshProblem(){
    showProblem();
}
/**
 * @return true when the file was read and holds at least one lab spec.
 */
public boolean isLabSpecs(){
    return vLabSpecs.size() > 0;
}
public String getLabSpecsString(){
    return (String)vLabSpecs.elementAt(iLabSpecsNext++);
}
public int getLabSpecsInteger(){
    return Integer.parseInt(getLabSpecsString());
}
public double getLabSpecsDouble(){
    return Double.parseDouble(getLabSpecsString());
}
public String[] getLabSpecsStringArray(int iNumber){
    String[] str = new String[iNumber];
    for(int i=0; i<iNumber; i++) str[i] = getLabSpecsString();
    return str;
}
public int[] getLabSpecsIntegerArray(int iNumber){
    int[] iValues = new int[iNumber];
    for(int i=0; i<iNumber; i++) iValues[i] = getLabSpecsInteger();
    return iValues;
}
public String getProbSpecsString(){
    return (String)((Vector)vProblemSpecs.elementAt(iProblem)).elementAt(iProbSpecsNext++);
}
public int getProbSpecsInteger(){
    return Integer.parseInt(getProbSpecsString());
}
public double getProbSpecsDouble(){
    return Double.parseDouble(getProbSpecsString());
}
public int[] getProbSpecsIntegerArray(int iNumber){
    int[] iValues = new int[iNumber];
    for(int i=0; i<iNumber; i++) iValues[i] = getProbSpecsInteger();
    return iValues;
}
public double[] getProbSpecsDoubleArray(int iNumber){
    double[] dValues = new double[iNumber];
    for(int i=0; i<iNumber; i++) dValues[i] = getProbSpecsDouble();
    return dValues;
}
}
