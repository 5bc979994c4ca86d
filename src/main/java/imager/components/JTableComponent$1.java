package imager.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ends the color edit when the editor button is pressed, committing the editor's current color.
 */
final class JTableComponent$1 implements ActionListener {

            final JTableComponent.ColorEditor colorEditor;

            JTableComponent$1(JTableComponent.ColorEditor coloreditor) {

                colorEditor = coloreditor;

            }

            public void actionPerformed(ActionEvent actionevent) {

                colorEditor.fireEditingStopped();

            }

        };
