package telvilia.awt;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * An offscreen image shown in place of a placeholder canvas, for callers that draw on it
 * themselves; it takes the placeholder's font.
 */
public class ImageCanvas extends CanvasGraph {

public ImageCanvas(Canvas canvasPlaceholder){
    super(canvasPlaceholder);
    if(canvasPlaceholder.getFont() != null){
        graphicsImage.setFont(canvasPlaceholder.getFont());
        fontMetricsImage = graphicsImage.getFontMetrics();
    }
    ((Graphics2D)graphicsImage).setBackground(cBackground);// callers' clearRect clears to it
    bPaint = true;
}
/** The image's one Graphics, which callers keep for the whole run. */
public Graphics getImageGraphics(){
    return graphicsImage;
}
public FontMetrics getImageFontMetrics(){
    return fontMetricsImage;
}
/** Fills the image with the background and leaves the foreground colour to draw with. */
public void clearImage(){
    clear();
    graphicsImage.setColor(cForeground);
}
}
