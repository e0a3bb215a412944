/*
 * Opens a window that shows a 512 by 64 ScaleCanvas for one colour function type, with the type in
 * its title. The canvas is given the frame itself, and the frame keeps the type for
 * getColorFunctionType.
 */
package cz.zalvero.colorfunction;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Scale frame, shows the colour scale of one type; closing it ends the program
public class ScaleFrame extends Frame {
    int type;

    ScaleFrame(int type) {
        super("ColorFunctionType="+type);
        this.type = type;
        setLayout(new BorderLayout());
        add(new ScaleCanvas(this, 512, 64), BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing this window ends the whole JVM with status 0.
                System.exit(0);
            }
        });
        // pack sizes the frame to its canvas before the frame is made visible.
        pack();
        setVisible(true);
    }

    public int getColorFunctionType() {
        return type;
    }
}
