/*
 * Grows like its parent but halts its timer at 5 × base size. It therefore stays at size 150, and
 * the size-based removal in the model does not take it.
 */
package fenmeren;

import java.awt.event.ActionEvent;

public class PermanentMessageUnit extends MessageUnit {

    public PermanentMessageUnit(String message, int x, int y) {
        super(message, x, y);
    }

    @Override
    public double fontsize (double x) {
        if (x < 2)
            return 1 + x * (4 - x);
        else
            return 5;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        // Holds once the text has reached 5x the base size.
        if (size >= 5 * basesize)
            super.stop();
    }
}
