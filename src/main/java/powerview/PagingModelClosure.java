/*
 * Handles the page-up button: moves the PagingModel back one page and disables the up button once
 * the offset reaches zero. The down button is re-enabled every time.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class PagingModelClosure implements ActionListener {
    PagingModelClosure(PagingModel model, JButton upButton, JButton downButton) {
        this.model = model;
        this.upButton = upButton;
        this.downButton = downButton;
    }

    private final PagingModel model;
    private final JButton upButton;
    private final JButton downButton;

    public void actionPerformed(ActionEvent ae) {
        model.pageUp();

        if (model.getPageOffset() == 0) {
            upButton.setEnabled(false);
        }

        downButton.setEnabled(true);
    }
}
