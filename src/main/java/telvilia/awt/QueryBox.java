package telvilia.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* AWT dialog version of JOptionPane.showMessageDialog, JOptionPane.showOptionDialog.
* Ask the user something and wait for a response
*/
public class QueryBox extends Dialog
{
  /**Image buffer holding the rendered message.
  */
  private Image offImage;
  
  /**Image origins to center the message in the dialog.
  */
  private int iXImageOrigin;
  private int iYImageOrigin;
  
  /**Measurements for the image (eg message string).
  */
  private int iImageWidth;
  private int iImageHeight;
  
  /**Measurements for the entire dialog box (eg image + buttons).
  */
  private int iQueryBoxWidth = 400;
  private int iQueryBoxHeight = 100;
  
  /**Measurements for buttons.
  */
  private int iButtonWidth = 50;
  private int iButtonWidthSpace = 25;
  private int iButtonHeight = 25;

  /**
  * The buttons of the box.
  * The button clicked is given by the index of this vector.
  */
  private Button[] buttonVector;
  
  /**
  * The textual message displayed in the box.
  */
  private String strMessage;
  
  /**
  * The textual label displayed on the buttons.
  */
  private String[] strButtonLabels;
  
  /**
  * The index of the button clicked.
  <br>-1 means no button clicked.
  */
  private int iButtonClicked = -1;
  
  Font fText = new Font("Dialog", Font.BOLD, 12);
  Font fButton = new Font("Dialog", Font.PLAIN, 12);
  
  /** Non-null, when this is a child of the Frame.
  <br>Only null if this is a child of a Dialog.
  */
  Frame parentFrame = null;
  
  /** Non-null, when this is a child of the Dialog.
  <br>Only null if this is a child of the Frame.
  */
  Dialog parentDialog = null;
  
  /**
   * Both private constructors only set the parent; the public ones then call setUp, which shows
   * the box.
   */
  private QueryBox(Frame parentFrame)
  {
    super(parentFrame);
    this.parentFrame = parentFrame;
    initialSetUp();
  }
  
  private QueryBox(Dialog parentDialog)
  {
    super(parentDialog);
    this.parentDialog = parentDialog;
    initialSetUp();
  }
  
  /**
   * Null layout: the buttons and the image are placed by explicit coordinates.
   */
  private void initialSetUp()
  { //initial setup
    setLayout(null);
    setSize(iQueryBoxWidth, iQueryBoxHeight);
    setVisible(false);
    // Modal, so setVisible(true) in setUp blocks and the public constructors return only after the
    // box is hidden.
    setModal(true);
    setBackground(Color.white);
  }
  
  /**
   * @param strButtonLabel The text on the button to display.
   <br>This queryBox has only one button.
   */
  public QueryBox(Frame parentFrame, String strMessage, String strButtonLabel)
  { this(parentFrame);
    setUpOneButton(strMessage, strButtonLabel);
  }
  
  /**
   * Construct this QueryBox using the Dialog parent.
   */
  public QueryBox(Dialog parentDialog, String strMessage, String strButtonLabel)
  { this(parentDialog);
    setUpOneButton(strMessage, strButtonLabel);
  }
  
  /**
   * Construct this QueryBox with one button.
   */
  private void setUpOneButton(String strMessage, String strButtonLabel)
  { String[] strButtonLabels = new String[1];
    strButtonLabels[0] = strButtonLabel;
    setUp(strMessage, strButtonLabels);
  }
  
  /**
   * @param strMessage The textual message to be displayed in the box.  Lines
   * will be wrapped according to spaces, if the message is longer than the box is wide.
   * @param strButtonLabels The text on each button to display.
   * The number of buttons (=array elements) will be equal to the number of
   * elements in this array and labels will be the array contents.
   * Must be at least one element long.
   */
  public QueryBox(Frame parentFrame, String strMessage, String[] strButtonLabels)
  { this(parentFrame);
    setUp(strMessage, strButtonLabels);
  }
  
  public QueryBox(Dialog parentDialog, String strMessage, String[] strButtonLabels)
  { this(parentDialog);
    setUp(strMessage, strButtonLabels);
  }
  
  /**
   * @param strTitle The title of this QueryBox.
   */
  public QueryBox(Frame parentFrame, String strTitle, String strMessage, String strButtonLabel)
  { this(parentFrame);
    setUpTitleAndOneButton(strTitle, strMessage, strButtonLabel);
  }
  
  public QueryBox(Dialog parentDialog, String strTitle, String strMessage, String strButtonLabel)
  { this(parentDialog);
    setUpTitleAndOneButton(strTitle, strMessage, strButtonLabel);
  }
  
  private void setUpTitleAndOneButton(String strTitle, String strMessage, String strButtonLabel)
  {
    // The title is set before setUp, which shows the box and blocks.
    setTitle(strTitle);
    setUpOneButton(strMessage, strButtonLabel);
  }
  
  /**
   * @param strTitle The title of this QueryBox.
   */
  public QueryBox(Frame parentFrame, String strTitle, String strMessage, String[] strButtonLabels)
  { this(parentFrame);
    setUpTitleAndButtons(strTitle, strMessage, strButtonLabels);
  }
    
  public QueryBox(Dialog parentDialog, String strTitle, String strMessage, String[] strButtonLabels)
  { this(parentDialog);
    setUpTitleAndButtons(strTitle, strMessage, strButtonLabels);
  }
  
  private void setUpTitleAndButtons(String strTitle, String strMessage, String[] strButtonLabels)
  {
    setTitle(strTitle);
    setUp(strMessage, strButtonLabels);
  }
   
  /**
  * Stores the message and button labels, sets the initial image size
  * and shows the (modal) box.  The layout itself is done in addNotify().
  */
  private void setUp(String strMessage, String[] strButtonLabels)
  {
    // With the 400 by 100 default, the wrap width starts at 280 and the text height at 50;
    // measuring can only widen the width.
    iImageWidth = (int)(0.7*iQueryBoxWidth);
    iImageHeight = iQueryBoxHeight - 50;  //fill up all the vertical space between title and buttons
    this.strMessage = strMessage;
    this.strButtonLabels = strButtonLabels;
    // Showing the box triggers addNotify, where the real layout is done.
    setVisible(true);
  }
  
  /**
   * addNotify can run again; the buttons must be added only once.
   */
  private boolean fComponentsAdjusted = false;
  
  public void addNotify()
  { super.addNotify();
    if (fComponentsAdjusted)
      return;

    calculateSizes();
    
    //adjust the dialog size to fit the components on it
    Insets insets = getInsets();
    // The computed sizes are for the inner area; the insets are added around it, so width 400 with
    // 4 pixel sides becomes 408.
    setSize(insets.left + insets.right + iQueryBoxWidth,
            insets.top + insets.bottom + iQueryBoxHeight);


    //then shift all the children of the dialog (only the
    //buttons were already added)
    Component components[] = getComponents();
    // Buttons were placed in inner area coordinates and are shifted past the border.
    for(int i=0; i<components.length; i++)
    { 
      Point p = components[i].getLocation();
      p.translate(insets.left, insets.top);
      components[i].setLocation(p);
    }

    Rectangle bounds;   //bounds of the parent window
    // Exactly one of the two parent fields is set by the private constructors.
    if (parentFrame != null)
      bounds = parentFrame.getBounds();
    else 
      bounds = parentDialog.getBounds();
    Rectangle abounds = getBounds();             //our QueryBox bounds
    // Centered on the parent but never left of or above it: a 300 wide parent and a 420 wide box
    // give -60, so x stays at the parent's x.
    int iXQueryBoxOrigin = Math.max(bounds.x,
                          bounds.x + (bounds.width - abounds.width)/2);
    int iYQueryBoxOrigin = Math.max(bounds.y,
                          bounds.y + (bounds.height - abounds.height)/2);
    setLocation(iXQueryBoxOrigin, iYQueryBoxOrigin);
    
    // Drawn only now, once iImageWidth has its final value.
    setUpImage();
    //adjust the image origin to x-center of the window, y-fill to top
    iXImageOrigin = insets.left + (iQueryBoxWidth - iImageWidth)/2;
    iYImageOrigin = insets.top;
    
    fComponentsAdjusted = true;  //and only do this once.
    setBackground(Color.white);
  }
  
  /**
   * Only the message image is drawn here; the buttons are child components.
   */
  public void paint(Graphics g)
  {
    //copy the offscreen image buffer to the screen
    g.drawImage(offImage, iXImageOrigin, iYImageOrigin, this);
  }
   
  class SymAction implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object object = event.getSource();
      for (int i=0; i<buttonVector.length; i++)
        if (object == buttonVector[i])
          buttonClicked(i);
    }
  }
  
  /**
   * Hiding the modal box ends the blocking in setUp.
   */
  private void buttonClicked(int iButton)
  {
    iButtonClicked = iButton;
    setVisible(false);
  }
  
  /**
   * Determines if the argument corresponds to the button clicked.
   <br>Returns true if: strLabelTest.equalsIgnoreCase(buttonClicked.getLabel())
   */
  public boolean isButton(String strLabelTest)
  {
    // False until a button was clicked; the match ignores case.
    if (iButtonClicked < 0)
      return false;
    return strLabelTest.equalsIgnoreCase(buttonVector[iButtonClicked].getLabel());
  }
   
  /**
   * Calculates the size of the components of the query box.  This includes the space
   * of the message text as well as the button sizes..
   */
  private void calculateSizes()
  {
    //process the message finding the minimum size the frame must be to
    //view the message
    iImageHeight = processMessage(false);     //false -> just calculate
    // Buttons sit directly below the text, at y = text height.
    addButtons(iImageHeight);                   //need to know buttonHeight by now
    // A 50 pixel text gives 50 + 25 + 12 = 87.
    iQueryBoxHeight = iImageHeight + iButtonHeight + iButtonHeight/2;
  }
  
  private void addButtons(int iY)
  {
    //Create a SymAction, which starts event listeners for components below
    SymAction lSymAction = new SymAction();

    //determine the x location of the buttons
    int iButtonTotalSpace = (iButtonWidth + iButtonWidthSpace)*(strButtonLabels.length) - iButtonWidthSpace;
    // Two buttons take 2*75 - 25 = 125 pixels, so in a 400 wide box they start at x = 137.
    int iX = (iQueryBoxWidth - iButtonTotalSpace)/2;

    //build and position the buttons
    buttonVector = new Button[strButtonLabels.length];
    for (int i=0; i<buttonVector.length; i++)
    {
      buttonVector[i] = new Button();
      buttonVector[i].setLabel(strButtonLabels[i]);
      add(buttonVector[i]);
      buttonVector[i].setBackground(Color.lightGray);
      buttonVector[i].setFont(fButton);
      buttonVector[i].setBounds(iX, iY, iButtonWidth, iButtonHeight);
      
      //Start listening for events for this component
      buttonVector[i].addActionListener(lSymAction);

      //calculate the next x
      iX = iX + iButtonWidth + iButtonWidthSpace;
    }
  }
  
  /**
   * Create the image of the query box.
   * This is the message area at the top of the box.
   */
  private void setUpImage()
  {
    processMessage(true);    //send to imageBuffer
  }
  
  /**
   * Write the string into the query box.  The string may be split into many lines.
   * If bWriteImage, paints the message onto the offImage.
   * Otherwise, calculates the widths and returns the needed image height.
   */
  private int processMessage(boolean bWriteImage)
  { int iVerticalSpacing;  //height of a line in the query box.
    // createImage works only after the peer exists; the 1 by 1 image just supplies font metrics.
    if (bWriteImage)
      offImage = createImage(iImageWidth, iImageHeight);
    else
      offImage = createImage(1, 1);    //only needed for the font metrics

    Graphics offGraphics = offImage.getGraphics();    //get the image graphics context

    if (bWriteImage)
    {
      offGraphics.setColor(Color.white);
      offGraphics.fillRect(0, 0, iImageWidth, iImageHeight);
    }
    offGraphics.setColor(Color.black);
    offGraphics.setFont(fText);
    FontMetrics fm = offGraphics.getFontMetrics();
    
    //determine the size of the queryBox based
    //on the message and buttons just set up
    if (!bWriteImage)
    {
      //The iImageWidth should be wide enough for the longest word of the message
      int iEnd;
      // Only spaces split words here, so words joined by a newline are measured as one.
      for (int iBegin=0; iBegin<strMessage.length(); iBegin = iEnd + 1)
      {
        iEnd = strMessage.indexOf(" ", iBegin);
        if (iEnd < 0)                 //then the end of the string
          iEnd = strMessage.length();
        // Consecutive spaces give empty words, which are skipped.
        if (iEnd > iBegin)
          iImageWidth = Math.max(iImageWidth, fm.stringWidth(strMessage.substring(iBegin, iEnd)));
      }
      //make sure the Frame is wide enough for all the buttons
      int iButtons = strButtonLabels.length;
      int iButtonTotalWidth = iButtons*(iButtonWidth + iButtonWidthSpace) + iButtonWidthSpace;
      // A 280 wide image needs 330; two buttons need 2*75 + 25 = 175, so the box is 330 wide.
      iQueryBoxWidth = Math.max(iImageWidth + 2*iButtonWidthSpace, iButtonTotalWidth);
    }

    //write out each line of text in strMessage
    iVerticalSpacing = fm.getHeight();
    // drawString takes the baseline, so the first line starts one line height down.
    int iY = iVerticalSpacing;
    int iMessageEnd;
    for (int iMessageBegin=0; iMessageBegin<strMessage.length(); iMessageBegin = iMessageEnd + 1)
    {
      iMessageEnd = strMessage.indexOf("\n", iMessageBegin);
      if (iMessageEnd < 0)                 //then the end of the string
        iMessageEnd = strMessage.length();
      int iLength = iMessageEnd - iMessageBegin;
      String strLine=null;
      if (iLength > 0)
        strLine = strMessage.substring(iMessageBegin, iMessageEnd) + " "; //add a space for parsing following code (split at spaces)
      else
      {
        // An empty line skips the loop below, so the null strLine is never used; it only adds one
        // line of height.
        iLength = -1;
        iY += iVerticalSpacing;
      }
      
      //write out the textual information in the image buffer.  'Split' only on whitespace.
      int iWriteBegin = 0;
      int iWriteEnd = -1, iNextSpace;
      int iNumberOfPixels=0;
      // iWriteEnd is the space after the last word that fits; the loop ends at the appended space
      // at iLength.
      while (iWriteEnd < iLength)
      {
        //judge a) if the new substring is too wide to fit
        //  write and move down if it is
        //  b) otherwise, simply add the substring to the current string
        iNextSpace = strLine.indexOf(" ", iWriteEnd+1);
        iNumberOfPixels = fm.stringWidth(strLine.substring(iWriteBegin, iNextSpace));
        if (iNumberOfPixels > iImageWidth)
        { //then write to the image the substring before the space
          if (iWriteBegin < iWriteEnd)
          {
            if (bWriteImage)
              writeToImage(strLine.substring(iWriteBegin, iWriteEnd), iY, iVerticalSpacing, fm, offGraphics);
            iY += iVerticalSpacing;
            iWriteBegin = iWriteEnd;      //continue on the next line
          }
          else
          { //just a really long word
            // A word wider than the image gets its own line, and centering pushes its ends outside
            // the image.
            if (bWriteImage)
              writeToImage(strLine.substring(iWriteBegin, iNextSpace), iY, iVerticalSpacing, fm, offGraphics);
            iY += iVerticalSpacing;
            iWriteBegin = iNextSpace;      //continue on the next line
          }
        }
        else
        { //still room in line to write succesive words
          //combine with previous string and continue
          iWriteEnd = iNextSpace;
        }
      }

      //write out the last text left in the line (because less than a full line)
      if (iWriteBegin < iWriteEnd)
      {
        if (bWriteImage)
          writeToImage(strLine.substring(iWriteBegin, iWriteEnd), iY, iVerticalSpacing, fm, offGraphics);
        iY += iVerticalSpacing;
      }
    }
    // Both passes wrap at the same width, so the measured height fits the drawn lines.
    return iY;      //maximum vertical value, next y coordinate to plot additional text.
  }

  private void writeToImage(String strTemp,
                            int iY, int iVerticalSpacing,
                            FontMetrics fm, Graphics offGraphics)
  {
    // Each line is centered in the image; a line wider than it gets a negative x.
    int iX = (iImageWidth - fm.stringWidth(strTemp))/2;
    offGraphics.drawString(strTemp, iX, iY);
  }

}
