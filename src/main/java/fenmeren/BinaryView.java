package fenmeren;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class BinaryView extends JPanel {
    private BinaryModel model;
    private TopPanel tp;
    private GamePanel gp;

    public BinaryView(BinaryModel m) {
        model = m;
        tp = new TopPanel(m);
        gp = new GamePanel(m, new Dimension(m.WINDOW_WIDTH, m.WINDOW_HEIGHT));
        this.setLayout(new BorderLayout());
        this.add(tp, BorderLayout.NORTH);
        this.add(gp, BorderLayout.CENTER);

    }

    /**
     * Overridden to refresh the labels on every repaint; the null check is needed because JPanel
     * construction can call repaint before tp is assigned.
     */
    public void repaint() {
        super.repaint();
        if (tp != null)
            tp.updateLabels();
    }

    public void setTimer(BinaryTimer t) {
        tp.setTimer(t);
    }

    /**
     * Draw string on the center of area
     * @param g graphics
     * @param s string
     * @param f font
     * @param x Starting x coordinate of area
     * @param y Starting y coordinate of area
     * @param width Width of area
     * @param height Height of area
     */
    public static void drawCenteredString(Graphics g, String s, Font f, int x, int y, int width, int height) {
        // Get the FontMetrics
        FontMetrics fm = g.getFontMetrics(f);
        // Determine the X coordinate for the text
        Rectangle2D rect = fm.getStringBounds(s, g);
        // Bounds are truncated to ints, so centring can be off by one pixel.
        int textHeight = (int)(rect.getHeight());
        int textWidth = (int)(rect.getWidth());
        int centeredX = x + (width - textWidth) / 2;
        // Determine the Y coordinate for the text (note we add the ascent, as in java 2d 0 is top of the screen)
        int centeredY = y + (height - textHeight) / 2 + fm.getAscent();
        // Draw the string
        g.drawString(s, centeredX, centeredY);
    }
}
