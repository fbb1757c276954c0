package telvilia.awt;

import java.awt.Canvas;

/**
 * A plain canvas; the lab frames hold one as a field.
 */
public class TextWrapCanvas extends Canvas {
}
