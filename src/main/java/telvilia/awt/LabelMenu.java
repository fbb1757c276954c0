package telvilia.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
* The LabelMenu menu is a quick, "multi-level" menu.
* The LabelMenu menu is suitable for applets, or whenever we can't use the
* java.awt menu classes.
*
* LabelMenu is constructed with one or two arrays, that describe
* the menu options.  An object is constructed, associated with
* its parent container and its display name.  It is automatically displayed.
* This simple demo shows how LabelMenu works.  The parent container
* must implement ActionListener.
* <pre>
* <code>
*public class MenuTest extends Panel implements ActionListener
*{
*  ...
*  LabelMenu lab = null;
*
*  public MenuTest()
*  { //... Create an Applet layout.
*    //... Do necessary initializations.
*    String[][] strMenu =
*    {
*      {"File", "Open", "Save", "Exit"},
*      {"Edit", "Copy", "Paste"},
*      {"Help", "About", "Contents", "Index", "The meaning of life??", "42"},
*      {"Topology"}
*    };
*    lab = new LabelMenu(this, "topMenu", strMenu);
*  }
*
*  public void actionPerformed(ActionEvent e)
*  {
*    if("topMenu".equals(e.getActionCommand()))
*    {
*      System.out.println(lab.getSelectedMenuItem());
*    }
*  }
*}
* </code>
* </pre>
* The array constructor takes a two dimensional array of Strings,
* consisting of the values to be displayed in
* the menu bar.<code>strMenu[1][0]={"Edit"}</code>
* represents the top level of the second menu.
* <code>{"Copy", "Paste"}</code> represents a submenu.
*
* When the container associated with a LabelMenu is resized, call
* <code>lab.hideLabelMenuDrops()</code> and set
* <code>lab.bRelocateLabels = true</code>, so the drop menus are moved
* back inside the container on the next mouse enter.
*/
public class LabelMenu
{
  /**
   * All labels are added straight into this container, and it also receives the action events, so
   * it must implement ActionListener.
   */
  private Container parentContainer = null;

  /**
  * The labels of the menu: [top menu][0 = top label, 1.. = drop labels].
  */
  private Label[][] labelMenu = null;

  /**
  * The label the mouse is currently over.
  */
  private Label labelNewMenuItem = null;

  /**
  * The top menu index (0=first top menu) that the mouse is currently over.
  * -1 if none.
  */
  private int iNewTopMenuItem = -1;

  /**
  * The drop menu index (1=first drop menu) that the mouse is currently over,
  * or 0 if the mouse rest on the top menu.
  */
  private int iNewDropMenuItem = -1;

  /**
  * An ActionPerformed listener fires when the user selects a
  * value, and sends this name as ActionEvent.getActionCommand().
  * The listening parent container can use it to figure out which
  * menu the event came from.
  */
  private String strMenuName;

  /**
  * The label the mouse last clicked in, or treated as such.
  * (Not necessarily the current label under the cursor).
  */
  private Label labelCurrentMenuItem = null;

  /**  The top menu that has been last mouseclicked in or treated as such.
  ** (The top menu that should show its drop-menu below).
  */
  private int iCurrentTopMenuItem = -1;

  /**
  * The drop menu that the mouse last clicked in
  * or treated as such.
  */
  private int iCurrentDropMenuItem = -1;

  private Color colorNormal = Color.black;
  private Color colorOver = Color.white;
  private Color colorCurrentMenuItem = Color.red;
  private Color colorBackground = Color.lightGray;

  /**
  * Extra width added to each top label around its text.
  * Drop menus are indented by half of it.
  */
  int iLabelSpace = 4;  //of embedded text within the label

  /** The height of the labels of the top menu.*/
  int iLabelTopHeight = 14;

  /** The height of the labels of the drop menus.*/
  int iLabelDropHeight = 16;

  /** On the next label mouseEnter, move the drop menus to new location within the frame.
   */
  boolean bRelocateLabels = true;


  /**
   * Show a labelMenu.
   * <br>Initializes and shows the menu with these strings as labels.
   * Automatically displays the menu at the same time.
   */
  public LabelMenu(Container parentContainer, String strMenuName, String[][] strMenuLabels)
  {
    // Registers the parent as the action listener before any label is created.
    this(parentContainer, strMenuName);
    // Same font that addLabel sets on every label, so the measured widths match the drawn text.
    FontMetrics fm = parentContainer.getFontMetrics(new Font("Dialog", Font.BOLD, 12));
    int iXOrigin = 0;  //this changes for each top menu item

    // Each row holds the top label at [i][0] and its drop labels after it, so every row needs at
    // least one string.
    labelMenu = new Label[strMenuLabels.length][];
    for (int i=0; i<strMenuLabels.length; i++)
    {
      labelMenu[i] = new Label[strMenuLabels[i].length];

      //initialize the top menu item
      int iYOrigin = 0;
      // A text 30 pixels wide gives a 34 pixel top label.
      int iXLength = fm.stringWidth(strMenuLabels[i][0]) + iLabelSpace;
      labelMenu[i][0] = addLabel(iXOrigin, iYOrigin, iXLength, iLabelTopHeight, strMenuLabels[i][0]);

      //indent the drop menu by half the label spacing
      int iXOriginDrops = iXOrigin + iLabelSpace/2;
      // All drops of one menu share the width of the widest drop text.
      int iXLengthDrops = 0;
      iYOrigin = iLabelTopHeight;
      for (int j=1; j<strMenuLabels[i].length; j++)  //labels of sub items
        iXLengthDrops = Math.max(iXLengthDrops, fm.stringWidth(strMenuLabels[i][j]));
      // With drop texts of 40 and 52 pixels, every drop is 57 wide.
      iXLengthDrops += 5;  //dimension of the menu.
      for (int j=1; j<strMenuLabels[i].length; j++)
      { //add the rest of the menu items
        // Drops stack below the top label: with heights 14 and 16 they sit at y = 14, 30, 46.
        labelMenu[i][j] = addLabel(iXOriginDrops, iYOrigin, iXLengthDrops, iLabelDropHeight, strMenuLabels[i][j]);
        iYOrigin += iLabelDropHeight;
      }

      // Top labels sit side by side with no gap, starting at x = 0.
      iXOrigin += iXLength;
    }
  }

  /**
   * Same as previous, but takes the x position and width of each top label
   * from iLabelXBeginLength[i][0] and iLabelXBeginLength[i][1].
   */
  public LabelMenu(Container parentContainer, String strMenuName, String[][] strMenuLabels, int[][] iLabelXBeginLength)
  {
    // Each iLabelXBeginLength[i] needs at least two entries, x then width; drops start at that x
    // without the half-space indent.
    this(parentContainer, strMenuName);
    FontMetrics fm = parentContainer.getFontMetrics(new Font("Dialog", Font.BOLD, 12));

    labelMenu = new Label[strMenuLabels.length][];
    for (int i=0; i<strMenuLabels.length; i++)
    {
      labelMenu[i] = new Label[strMenuLabels[i].length];

      //initialize the top menu item
      int iYOrigin = 0;
      labelMenu[i][0] = addLabel(iLabelXBeginLength[i][0], iYOrigin, iLabelXBeginLength[i][1], iLabelTopHeight, strMenuLabels[i][0]);

      //find the right boundary of the drop menus
      int iXOriginDrops = iLabelXBeginLength[i][0];
      int iXLengthDrops = 0;
      iYOrigin = iLabelTopHeight;
      for (int j=1; j<strMenuLabels[i].length; j++)
        iXLengthDrops = Math.max(iXLengthDrops, fm.stringWidth(strMenuLabels[i][j]));
      iXLengthDrops += 5;  //dimension of the menu.
      for (int j=1; j<strMenuLabels[i].length; j++)
      { //add the rest of the menu items
        labelMenu[i][j] = addLabel(iXOriginDrops, iYOrigin, iXLengthDrops, iLabelDropHeight, strMenuLabels[i][j]);
        iYOrigin += iLabelDropHeight;
      }
    }
  }


  /**
   * Construct the LabelMenu panel.
   * Does the common constructor stuff
   */
  private LabelMenu(Container parentContainer, String strMenuName)
  {
    this.parentContainer = parentContainer;
    this.strMenuName = strMenuName;

    // Throws ClassCastException when the container does not implement ActionListener.
    addActionListener( (ActionListener)parentContainer );
  }

  /**
  * Adds a label to an initialized menu.
  * Sets its text, unicolor background, correct font for the menu, position and dimension,
  * and adds it to the parent container.  Drop menu labels start hidden.
  */
  private Label addLabel(int iXOrigin, int iYOrigin, int iXLength, int iLabelHeight, String strLabel)
  {
    Label lab = new Label();
    lab.setText(strLabel);
                                        //center alignment for the top menu, left for submenu items
    if (iYOrigin != 0)
      lab.setAlignment(Label.LEFT);
    else
      lab.setAlignment(Label.CENTER);

    parentContainer.add(lab);

    lab.setBackground(colorBackground);
    lab.setForeground(colorNormal);
    lab.setFont(new Font("Dialog", Font.BOLD, 12));
    lab.setBounds(iXOrigin, iYOrigin, iXLength, iLabelHeight);
    // symMouse is a field initializer, so it is already set when the constructor bodies call
    // addLabel.
    lab.addMouseListener(symMouse);

    // Drops stay hidden until their top label is clicked.
    if (iYOrigin > 0)
      lab.setVisible(false);

    return lab;
  }

  /**
   * Remove the highlighting from menu options and clear the selection.
   */
  public void clearMenu()
  {
    // Must run before the fields below are reset, since it uses the current top index.
    hideLabelMenuDrops();
    for (int i=0; i<labelMenu.length; i++)
      for (int j=0; j<labelMenu[i].length; j++)
        labelMenu[i][j].setForeground(colorNormal);

    labelCurrentMenuItem = null;
    iCurrentTopMenuItem = -1;
    iCurrentDropMenuItem = -1;
  }

  /**
   * Return the top menu of the selected option.
   * <br>Returns -1 if no option selected.
   */
  public int getSelectedTopMenuIndex()
  {
    // The index fields are not reset when a selection is toggled off, so the null check decides.
    if (labelCurrentMenuItem == null)
      return -1;
    return iCurrentTopMenuItem;
  }

  /**
   * Return the drop menu of the selected option.
   * <br>Returns -1 if no option selected.
   * <br>Returns 0 if top option selected.
   */
  public int getSelectedDropMenuIndex()
  {
    if (labelCurrentMenuItem == null)
      return -1;
    return iCurrentDropMenuItem;
  }

  /**
   * Return the text of the selected menu item.
   * <br>Returns null if no option selected.
   */
  public String getSelectedMenuItem()
  {
    if (labelCurrentMenuItem == null)
      return null;
    return labelCurrentMenuItem.getText();
  }

  /**
   * Return the height of the label in the top menu.
   */
  public int getLabelHeight()
  {
    return iLabelTopHeight;
  }

  /**
  * Turns this LabelMenu on and off.
  */
  public void setVisible(boolean bVisible)
  {
    // Showing the menu this way shows the top labels and only the drops of a selected top label.
    if (labelMenu != null)
    {
      for (int i=0; i<labelMenu.length; i++)
        if (labelMenu[i] != null)
          for (int j=0; j< labelMenu[i].length; j++)
            labelMenu[i][j].setVisible(bVisible && (j == 0 || labelCurrentMenuItem == labelMenu[i][0]));
    }
  }

  /**
   * Hide the drop menu of the currently selected top menu
   * and reset the colors of its labels.
   */
  public void hideLabelMenuDrops()
  {
    // Without a current label iCurrentTopMenuItem may be -1, which would index out of bounds.
    if (labelCurrentMenuItem == null)
      return;
    for (int j=1; j<labelMenu[iCurrentTopMenuItem].length; j++)
    {
      labelMenu[iCurrentTopMenuItem][j].setVisible(false);
      labelMenu[iCurrentTopMenuItem][j].setForeground(colorNormal);
    }

  }

  /**
  * Colorize the label appropriately.
  */
  private void labelMouseEntered()
  { //colorize the label options
    // Done on mouse enter rather than in the constructor, where the container size may still be
    // unknown.
    if (bRelocateLabels)
      relocateDrops();

    // labelNewMenuItem was set by SymMouse.findMenuItem just before this call.
    labelNewMenuItem.setForeground(colorOver);
    repaint();
  }

  /**
   * Relocate the location of drop menus.
   * Checks if any of the drop menus extend past the right edge of the container
   * and moves the drop menu so it ends at that edge.
   */
  private void relocateDrops()
  {
    Dimension d = parentContainer.getSize();
    for (int i=0; i<labelMenu.length; i++) //for each top menu
    {
      if (labelMenu[i].length < 2)
        continue;
      // Drops of one menu share x and width, so the first drop decides for all.
      Rectangle r = labelMenu[i][1].getBounds();
      if (r.x + r.width > d.width)  //then relocate all the drops in this drop menu
      {
        for (int j=1; j<labelMenu[i].length; j++)
        {
          r = labelMenu[i][j].getBounds();
          // In a 300 pixel wide container an 80 pixel drop moves to x = 220; a container narrower
          // than the drop gives a negative x.
          labelMenu[i][j].setLocation(d.width - r.width, r.y);
        }
      }
    }
    // Runs once; the caller sets bRelocateLabels again after a resize.
    bRelocateLabels = false;
  }

  /**
  * Decolorize the label appropriately.
  */
  private void labelMouseExited()
  {
    // Uses the label from the last enter or press, because exit does not look it up again; the
    // selected label keeps its selection color.
    if (labelNewMenuItem != null)     //do not unshade the current option.
      if (labelCurrentMenuItem != labelNewMenuItem)
        labelNewMenuItem.setForeground(colorNormal);
      else
        labelNewMenuItem.setForeground(colorCurrentMenuItem);
    repaint();
  }

  /**
  * Show the new current menu item.
  * Colorize the new label, and hide the old label options.
  */
  private void labelMousePressed()
  {
    // Uses the old top index, so it must come before the fields are reassigned.
    hideLabelMenuDrops();  //make the label drop menu that we were previously in invisible

    // A second click on the selected label deselects it and fires no event.
    if (labelCurrentMenuItem == labelNewMenuItem)
    { //just close the menu, don't send the selection
      labelNewMenuItem.setForeground(colorOver);
      labelCurrentMenuItem = null;
      return;
    }
    if (labelCurrentMenuItem != null)
      labelCurrentMenuItem.setForeground(colorNormal);
    labelNewMenuItem.setForeground(colorCurrentMenuItem);
    labelCurrentMenuItem = labelNewMenuItem;

    iCurrentTopMenuItem = iNewTopMenuItem;
    iCurrentDropMenuItem = iNewDropMenuItem;

    // Only a top label opens its drops; picking a drop leaves them hidden by hideLabelMenuDrops.
    if (iCurrentDropMenuItem == 0) //top level option
    {
      for (int j=1; j<labelMenu[iCurrentTopMenuItem].length; j++)
      {
        labelMenu[iCurrentTopMenuItem][j].setVisible(true);
      }
    }

    repaint();

    // Fired after the state update so the listener can read the getSelected methods.
    fireActionEvent();

  }

  /**
   * Repaint the parent container.
   */
  private void repaint()
  {
    parentContainer.repaint();
  }

  private ActionListener actionListener = null;

  private void addActionListener(ActionListener l)
  {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  private void removeActionListener(ActionListener l)
  {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }

  private void fireActionEvent()
  {
    if (actionListener != null)
    {
      // The source is this LabelMenu and the action command is strMenuName.
      actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, strMenuName));
    }
  }


  //SymMouse is a mouse listener wrapper for mouseEntered, mouseExited, and mousePressed
  private SymMouse symMouse = new SymMouse(this);

  /**
   * One listener is shared by all labels; it tells them apart by event source.
   */
  static class SymMouse extends MouseAdapter
  {
    private final LabelMenu owner;
    SymMouse(LabelMenu menu)
    {
      owner = menu;
    }

    public void mouseEntered(MouseEvent event)
    {
      // Looks up the label before the handler, which reads the new fields.
      findMenuItem(event);
      owner.labelMouseEntered();
    }
    public void mouseExited(MouseEvent event)
    {
      owner.labelMouseExited();
    }
    public void mousePressed(MouseEvent event)
    {
      findMenuItem(event);
      owner.labelMousePressed();
    }

    /**
     * Find the label index that matches the mouseEvent.
     * Sets labelNewMenuItem, iNewTopMenuItem and iNewDropMenuItem with the menu index found.
     */
    public void findMenuItem(MouseEvent event)
    {
      Object object = event.getSource();
      // Linear search over all labels; j = 0 means the top label.
      for (int i=0; i<owner.labelMenu.length; i++)
        for (int j=0; j<owner.labelMenu[i].length; j++)
          if (object == owner.labelMenu[i][j])
          {
            owner.labelNewMenuItem = owner.labelMenu[i][j];
            owner.iNewTopMenuItem = i;
            owner.iNewDropMenuItem = j;
            return;
          }
    }
  }
}
