/*
 * A Swing dialog for working by hand with a ZCP element store. Its constructor opens the store and
 * begins one read process, and every navigation button moves that read process's cursor through
 * levels of elements and their subsets. The add, change and remove buttons record the read
 * cursor's position as a path, begin a separate write process, move it to the same path, edit
 * there and then end it. Get, Print and Print All write element text into the text area, and Print
 * All walks nested subsets recursively. The Close button ends the read process and closes the
 * store before disposing of the dialog, so every action relies on state set up by the constructor
 * and torn down by Close.
 */
package garvolix;

import bg.alpha.base.ZCP;
import bg.alpha.base.ZZZException;

import org.jdesktop.application.Action;

public class GarvoLixBasicUse extends javax.swing.JDialog {

    /**
     * The store is opened in the constructor and closed by jbtnCloseAction; when opening fails the
     * constructor throws, so no dialog is made without it.
     */
    ZCP zcp;

    /**
     * Id of the read process begun in the constructor and ended in jbtnCloseAction. It is the
     * cursor every navigation, get and print action works on, and the write actions take their
     * target position from it.
     */
    long lId_r1;
    
    
    /**
     * Walks the elements at the cursor's current level in order, appending one line each to the
     * text area; with bAll it descends into every element's subset, adding one more dot of indent
     * per level. The cursor is then put back where it was.
     */
    void printElements(long lId, ZCP zcp, String indent, boolean bAll)
            throws ZZZException {
        // The path is taken before the loop moves the cursor, so the restore at the end returns to
        // the element the caller was on. Each recursive call keeps its own path for its own level.
        byte[] path = zcp.ZMakePathToElement(lId, true);
        // If the level has no first element, nothing is appended and the loop body never runs.
        if (zcp.moveToFirstElement(lId)) {
            do {
                jtaElement.append("\n" + indent + zcp.getElement(lId));
                if (bAll) {
                    // Stepping into the subset and back out around the recursive call leaves the
                    // cursor on this level, so moveToNextElement goes on to the next sibling.
                    // Example: a level holding a and b, where a's subset holds c and c has no
                    // elements below it, gives the lines a, .c and b in that order.
                    zcp.moveToSubSet(lId);
                    printElements(lId, zcp, indent + ".", bAll);
                    zcp.moveToSuperSet(lId);
                }
            } while (zcp.moveToNextElement(lId));
        }
        // With a null path the cursor stays wherever the loop left it.
        if (path != null)
            zcp.ZMoveToElementByPath(lId, path, path.length);
    }

    public GarvoLixBasicUse(java.awt.Frame parent, boolean modal) {
        // The parent frame and the modal flag go to JDialog unchanged.
        super(parent, modal);
        try {
        // A failure here is thrown to the caller, so no dialog is made without an open store and
        // its read process.
        zcp = new ZCP("\\testzcp1.zzz", "\\testzcp2.zzz", 8);
        lId_r1 = zcp.BeginReadProcess();
        } catch (ZZZException ex) {
            // The checked store exception is wrapped in an unchecked one because the constructor
            // declares no throws, and the original is kept as the cause.
            throw new IllegalStateException("Cannot open the store", ex);
        }
        // The components are built after the store is opened.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created first, then given its action, text and name, and only then
        // placed in the layout.
        jtfElement = new javax.swing.JTextField();
        jbtnMoveToElement = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtaElement = new javax.swing.JTextArea();
        jbtnAddElement = new javax.swing.JButton();
        jbtnChangeElement = new javax.swing.JButton();
        jbtnGetElement = new javax.swing.JButton();
        jbtnRemoveElement = new javax.swing.JButton();
        jbtnMoveToSubSet = new javax.swing.JButton();
        jbtnMoveToSuperSet = new javax.swing.JButton();
        jbtnMoveToFirstElement = new javax.swing.JButton();
        jbtnMoveToLastElement = new javax.swing.JButton();
        jbtnMoveToNextElement = new javax.swing.JButton();
        jbtnMoveToPreviousElement = new javax.swing.JButton();
        jbtnMoveToBeginElement = new javax.swing.JButton();
        jbtnMoveToEndElement = new javax.swing.JButton();
        jbtnClose = new javax.swing.JButton();
        jbtnPrintAll = new javax.swing.JButton();
        jbtnClear = new javax.swing.JButton();
        jbtnPrint = new javax.swing.JButton();

        // Closing from the window frame disposes of the dialog; only the Close action ends the
        // read process and closes the store.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        // Texts and the text area font come from this class's resource map, under keys of the form
        // component name dot property.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(garvolix.GarvoLixApp.class).getContext().getResourceMap(GarvoLixBasicUse.class);
        jtfElement.setText(resourceMap.getString("jtfElement.text")); // NOI18N
        jtfElement.setName("jtfElement"); // NOI18N

        // The action map holds one action per @Action method of this instance, keyed by method
        // name. Calling setText after setAction replaces the text the action supplies with the
        // resource text.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(garvolix.GarvoLixApp.class).getContext().getActionMap(GarvoLixBasicUse.class, this);
        jbtnMoveToElement.setAction(actionMap.get("jbtnMoveToElementAction")); // NOI18N
        jbtnMoveToElement.setText(resourceMap.getString("jbtnMoveToElement.text")); // NOI18N
        jbtnMoveToElement.setName("jbtnMoveToElement"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // The 20 columns and 5 rows only set the preferred size; the scroll pane lets the output
        // grow past it.
        jtaElement.setColumns(20);
        jtaElement.setFont(resourceMap.getFont("jtaElement.font")); // NOI18N
        jtaElement.setRows(5);
        jtaElement.setName("jtaElement"); // NOI18N
        jScrollPane1.setViewportView(jtaElement);

        jbtnAddElement.setAction(actionMap.get("jbtnAddElementAction")); // NOI18N
        jbtnAddElement.setText(resourceMap.getString("jbtnAddElement.text")); // NOI18N
        jbtnAddElement.setName("jbtnAddElement"); // NOI18N

        jbtnChangeElement.setAction(actionMap.get("jbtnChangeElementAction")); // NOI18N
        jbtnChangeElement.setText(resourceMap.getString("jbtnChangeElement.text")); // NOI18N
        jbtnChangeElement.setName("jbtnChangeElement"); // NOI18N

        jbtnGetElement.setAction(actionMap.get("jbtnGetElementAction")); // NOI18N
        jbtnGetElement.setText(resourceMap.getString("jbtnGetElement.text")); // NOI18N
        jbtnGetElement.setName("jbtnGetElement"); // NOI18N

        jbtnRemoveElement.setAction(actionMap.get("jbtnRemoveElementAction")); // NOI18N
        jbtnRemoveElement.setText(resourceMap.getString("jbtnRemoveElement.text")); // NOI18N
        jbtnRemoveElement.setName("jbtnRemoveElement"); // NOI18N

        jbtnMoveToSubSet.setAction(actionMap.get("jbtnMoveToSubSetAction")); // NOI18N
        jbtnMoveToSubSet.setText(resourceMap.getString("jbtnMoveToSubSet.text")); // NOI18N
        jbtnMoveToSubSet.setName("jbtnMoveToSubSet"); // NOI18N

        jbtnMoveToSuperSet.setAction(actionMap.get("jbtnMoveToSuperSetAction")); // NOI18N
        jbtnMoveToSuperSet.setText(resourceMap.getString("jbtnMoveToSuperSet.text")); // NOI18N
        jbtnMoveToSuperSet.setName("jbtnMoveToSuperSet"); // NOI18N

        jbtnMoveToFirstElement.setAction(actionMap.get("jbtnMoveToFirstElementAction")); // NOI18N
        jbtnMoveToFirstElement.setText(resourceMap.getString("jbtnMoveToFirstElement.text")); // NOI18N
        jbtnMoveToFirstElement.setName("jbtnMoveToFirstElement"); // NOI18N

        jbtnMoveToLastElement.setAction(actionMap.get("jbtnMoveToLastElementAction")); // NOI18N
        jbtnMoveToLastElement.setText(resourceMap.getString("jbtnMoveToLastElement.text")); // NOI18N
        jbtnMoveToLastElement.setName("jbtnMoveToLastElement"); // NOI18N

        jbtnMoveToNextElement.setAction(actionMap.get("jbtnMoveToNextElementAction")); // NOI18N
        jbtnMoveToNextElement.setText(resourceMap.getString("jbtnMoveToNextElement.text")); // NOI18N
        jbtnMoveToNextElement.setName("jbtnMoveToNextElement"); // NOI18N

        jbtnMoveToPreviousElement.setAction(actionMap.get("jbtnMoveToPreviousElementAction")); // NOI18N
        jbtnMoveToPreviousElement.setText(resourceMap.getString("jbtnMoveToPreviousElement.text")); // NOI18N
        jbtnMoveToPreviousElement.setName("jbtnMoveToPreviousElement"); // NOI18N

        jbtnMoveToBeginElement.setAction(actionMap.get("jbtnMoveToBeginElementAction")); // NOI18N
        jbtnMoveToBeginElement.setText(resourceMap.getString("jbtnMoveToBeginElement.text")); // NOI18N
        jbtnMoveToBeginElement.setName("jbtnMoveToBeginElement"); // NOI18N

        jbtnMoveToEndElement.setAction(actionMap.get("jbtnMoveToEndElementAction")); // NOI18N
        jbtnMoveToEndElement.setText(resourceMap.getString("jbtnMoveToEndElement.text")); // NOI18N
        jbtnMoveToEndElement.setName("jbtnMoveToEndElement"); // NOI18N

        jbtnClose.setAction(actionMap.get("jbtnCloseAction")); // NOI18N
        jbtnClose.setText(resourceMap.getString("jbtnClose.text")); // NOI18N
        jbtnClose.setName("jbtnClose"); // NOI18N

        jbtnPrintAll.setAction(actionMap.get("jbtnPrintAllAction")); // NOI18N
        jbtnPrintAll.setText(resourceMap.getString("jbtnPrintAll.text")); // NOI18N
        jbtnPrintAll.setName("jbtnPrintAll"); // NOI18N

        jbtnClear.setAction(actionMap.get("jbtnClearAction")); // NOI18N
        jbtnClear.setText(resourceMap.getString("jbtnClear.text")); // NOI18N
        jbtnClear.setName("jbtnClear"); // NOI18N

        // This key has no jbtn prefix because it must equal the method name PrintAction. If either
        // is renamed, actionMap.get returns null and the button gets no action.
        jbtnPrint.setAction(actionMap.get("PrintAction")); // NOI18N
        jbtnPrint.setText(resourceMap.getString("jbtnPrint.text")); // NOI18N
        jbtnPrint.setName("jbtnPrint"); // NOI18N

        // Horizontally, the left column holds the text field, the output pane and a row of Close,
        // Clear, Print All and Print. The right column stacks the thirteen move and edit buttons,
        // twelve of them with a preferred width of 149, and all can stretch.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jtfElement)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnClose)
                        .addGap(5, 5, 5)
                        .addComponent(jbtnClear)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnPrintAll)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnPrint)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jbtnMoveToElement, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnAddElement, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnChangeElement, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnGetElement, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnRemoveElement, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnMoveToSubSet, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnMoveToSuperSet, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnMoveToFirstElement, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnMoveToLastElement, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnMoveToNextElement, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnMoveToPreviousElement, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtnMoveToBeginElement, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                    .addComponent(jbtnMoveToEndElement, javax.swing.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the gap before the End button can stretch without limit, so that button
        // stays at the bottom while the output pane takes the extra height on the left. The bottom
        // button row is aligned on the text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnMoveToElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnAddElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnChangeElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnGetElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnRemoveElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnMoveToSubSet)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnMoveToSuperSet)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnMoveToFirstElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnMoveToLastElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnMoveToNextElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnMoveToPreviousElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnMoveToBeginElement)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbtnMoveToEndElement))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jtfElement, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jbtnClose)
                            .addComponent(jbtnPrintAll)
                            .addComponent(jbtnClear)
                            .addComponent(jbtnPrint))))
                .addContainerGap())
        );

        // pack sizes the dialog to the preferred sizes set up above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The dialog is built on the event dispatch thread, as Swing components require.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A new, hidden frame serves as the parent. If the store cannot be opened, this
                // runnable ends with the IllegalStateException from the constructor.
                GarvoLixBasicUse dialog = new GarvoLixBasicUse(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // When the dialog is closed from its frame, this ends the JVM; the
                        // listener itself does not call jbtnCloseAction.
                        System.exit(0);
                    }
                });
                // Because the dialog is modal, this call blocks until the dialog is hidden or
                // disposed.
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton jbtnAddElement;
    private javax.swing.JButton jbtnChangeElement;
    private javax.swing.JButton jbtnClear;
    private javax.swing.JButton jbtnClose;
    private javax.swing.JButton jbtnGetElement;
    private javax.swing.JButton jbtnMoveToBeginElement;
    private javax.swing.JButton jbtnMoveToElement;
    private javax.swing.JButton jbtnMoveToEndElement;
    private javax.swing.JButton jbtnMoveToFirstElement;
    private javax.swing.JButton jbtnMoveToLastElement;
    private javax.swing.JButton jbtnMoveToNextElement;
    private javax.swing.JButton jbtnMoveToPreviousElement;
    private javax.swing.JButton jbtnMoveToSubSet;
    private javax.swing.JButton jbtnMoveToSuperSet;
    private javax.swing.JButton jbtnPrint;
    private javax.swing.JButton jbtnPrintAll;
    private javax.swing.JButton jbtnRemoveElement;
    /**
     * The only output of the dialog: get and print actions append to it, and Clear empties it.
     */
    private javax.swing.JTextArea jtaElement;
    /**
     * Supplies the value for move-to, add and change, and for the begin and end moves.
     */
    private javax.swing.JTextField jtfElement;
    // End of variables declaration//GEN-END:variables

    @Action
    public void jbtnCloseAction() {
        // The read process is ended before the store is closed. A failure in either step is
        // printed, and dispose still runs.
        try {
            zcp.EndProcess(lId_r1);
            zcp.ZZZClose();
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
        dispose();
    }

    @Action
    public void jbtnClearAction() {
        // Only the shown text changes; the cursor stays where it is.
        jtaElement.setText("");
    }

    @Action
    public void jbtnMoveToElementAction() {
        try {
            // No result of the move is shown; Get shows which element the cursor is on.
            zcp.moveToElement(lId_r1, jtfElement.getText());
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnAddElementAction() {
        try {
            // The read cursor's position is copied as a path because the write process has its own
            // cursor, which this action must move to the same place.
            byte[] path = zcp.ZMakePathToElement(lId_r1, true);
            long lId_w1;
            // A new write process is begun for each edit and ended in the finally block, so no
            // write process outlives the action.
            lId_w1 = zcp.BeginWriteProcess(1000);
            try {
                // A null path skips the edit, and the write process is still ended.
                if (path != null) {
                    zcp.ZMoveToElementByPath(lId_w1, path, path.length);
                    // A false result is turned into an exception, so it takes the same break path
                    // as a thrown failure.
                    if (!zcp.addElement(lId_w1, jtfElement.getText()))
                        throw new ZZZException("Cannot addElement");
                }
            }
            catch (ZZZException ex) {
                // Only the add action breaks the write process on failure, before it is ended, so
                // nothing it did is kept; the change and remove actions only print the error.
                zcp.BreakWriteProcess();
                // Rethrown so the outer catch prints it, after the finally block has ended the
                // write process.
                throw ex;
            }
            finally {
                // Runs on success and after a break alike, so the write id is ended in both cases.
                zcp.EndProcess(lId_w1);
            }
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnChangeElementAction() {
        try {
            byte[] path = zcp.ZMakePathToElement(lId_r1, true);
            long lId_w1;
            lId_w1 = zcp.BeginWriteProcess(1000);
            try {
                if (path != null) {
                    zcp.ZMoveToElementByPath(lId_w1, path, path.length);
                    // No result of the change is checked; only a thrown exception reaches the
                    // print below.
                    zcp.changeElement(lId_w1, jtfElement.getText());
                }
            }
            finally {
                // The write process is ended here whether the change ran, was skipped for a null
                // path or threw.
                zcp.EndProcess(lId_w1);
            }
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnGetElementAction() {
        try {
            // Appends the element at the read cursor on a new line.
            jtaElement.append("\n" + zcp.getElement(lId_r1));
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnRemoveElementAction() {
        try {
            byte[] path = zcp.ZMakePathToElement(lId_r1, true);
            long lId_w1;
            lId_w1 = zcp.BeginWriteProcess(1000);
            try {
                if (path != null) {
                    zcp.ZMoveToElementByPath(lId_w1, path, path.length);
                    // The removal happens at the write cursor; this action does not move the read
                    // cursor.
                    zcp.removeElement(lId_w1);
                }
            }
            finally {
                zcp.EndProcess(lId_w1);
            }
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnPrintAllAction() {
        try {
            // Starts with an empty indent; each subset level adds one dot.
            printElements(lId_r1, zcp, "", true);
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void PrintAction() {
        try {
            // False limits the listing to the current level, without subsets.
            printElements(lId_r1, zcp, "", false);
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnMoveToSubSetAction() {
        try {
            // Only the read cursor moves. A failure is printed to standard error and the dialog
            // stays open.
            zcp.moveToSubSet(lId_r1);
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnMoveToSuperSetAction() {
        try {
            zcp.moveToSuperSet(lId_r1);
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnMoveToFirstElementAction() {
        try {
            // printElements uses this call's boolean result to detect an empty level; here the
            // result is dropped.
            zcp.moveToFirstElement(lId_r1);
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnMoveToLastElementAction() {
        try {
            zcp.moveToLastElement(lId_r1);
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnMoveToNextElementAction() {
        try {
            // As in printElements, this call returns a flag, but here it is dropped, so the dialog
            // shows nothing when there is no next element.
            zcp.moveToNextElement(lId_r1);
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnMoveToPreviousElementAction() {
        try {
            zcp.moveToPreviousElement(lId_r1);
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnMoveToBeginElementAction() {
        try {
            // The text field value is passed to the move, as it is for moveToElement.
            zcp.moveToBeginElement(lId_r1, jtfElement.getText());
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

    @Action
    public void jbtnMoveToEndElementAction() {
        try {
            // Like the begin move, this takes its argument from the text field and moves only the
            // read cursor.
            zcp.moveToEndElement(lId_r1, jtfElement.getText());
        } catch (ZZZException ex) {
            ex.printStackTrace();
        }
    }

}
