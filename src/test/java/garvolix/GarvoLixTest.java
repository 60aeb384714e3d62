/*
 * Drives the application through Swing as its user would, checking only what the windows show. The
 * application is launched once, and each test opens a fresh Basic Use dialog after deleting the
 * two store files. It fills a small tree through the dialog's named actions and compares the text
 * area's contents. Every action runs on the event thread through click, and shown clears the area
 * first, so each result holds only one action's output. Two tests work with the windows directly:
 * one opens the dialog from the main frame's menu, the other launches the dialog on its own.
 */
package garvolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the jobs of both programs as their user does: the application is launched, and the Basic Use
 * dialog is driven through its field, its actions and its text area, on the ZCP stand-in.
 */
public class GarvoLixTest {

    /**
     * The dialog under test and its action map, both replaced by open() for each test and for a
     * reopened dialog.
     */
    private GarvoLixBasicUse dialog;
    private ActionMap actions;

    @BeforeClass
    public static void launch() throws Exception {
        GarvoLixApp.main(new String[0]);
        // launch creates the instance on the event thread: asking for it earlier would create another
        SwingUtilities.invokeAndWait(() -> { });
        // Polls up to 100 times at 100 ms, about ten seconds in all, for the main frame to appear.
        for (int i = 0; i < 100 && !GarvoLixApp.getApplication().getMainFrame().isShowing(); i++) {
            Thread.sleep(100);
        }
    }

    /** Each test starts on an empty store. */
    @Before
    public void openEmptyStore() throws Exception {
        // The deletions come before open(), so the dialog it creates finds neither file.
        Files.deleteIfExists(Paths.get("\\testzcp1.zzz"));
        Files.deleteIfExists(Paths.get("\\testzcp2.zzz"));
        open();
    }

    @After
    public void close() throws Exception {
        // Clicking Close after each test lets the next test's dialog open;
        // closeKeepsWhatWasWrittenForTheNextDialog shows the written tree carries over.
        click("jbtnCloseAction");
    }

    private void open() throws Exception {
        SwingUtilities.invokeAndWait(() ->
            dialog = new GarvoLixBasicUse(GarvoLixApp.getApplication().getMainFrame(), true));
        // Looked up after invokeAndWait returns, when dialog already holds the new instance.
        actions = GarvoLixApp.getApplication().getContext().getActionMap(GarvoLixBasicUse.class, dialog);
    }

    /**
     * Runs the action on the event thread and waits for it, so the text area and cursor read next
     * reflect it.
     */
    private void click(String action) throws Exception {
        SwingUtilities.invokeAndWait(() ->
            actions.get(action).actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, action)));
    }

    private void type(String text) {
        // The first text field found depth-first in the content pane is the one the actions read.
        all(dialog.getContentPane(), JTextField.class).get(0).setText(text);
    }

    /** Clears the text area, takes the action and answers what it shows. */
    private String shown(String action) throws Exception {
        // Clearing first keeps earlier output out of the result, since
        // getAppendsTheElementUnderTheCursor shows Get adds to what is already there.
        click("jbtnClearAction");
        click(action);
        return all(dialog.getContentPane(), JTextArea.class).get(0).getText();
    }

    private String get() throws Exception {
        return shown("jbtnGetElementAction");
    }

    private void add(String... texts) throws Exception {
        for (String text : texts) {
            type(text);
            click("jbtnAddElementAction");
        }
    }

    private void moveTo(String text) throws Exception {
        type(text);
        click("jbtnMoveToElementAction");
    }

    /** alpha, beta (with b1 and b2 below it), bravo and gamma. */
    private void fill() throws Exception {
        // The elements are added unsorted on purpose: printing shows alpha, beta, bravo, gamma, so
        // each level comes out in sorted order whatever order they went in.
        add("gamma", "beta", "alpha", "bravo");
        moveTo("beta");
        click("jbtnMoveToSubSetAction");
        add("b2", "b1");
        click("jbtnMoveToSuperSetAction");
    }

    /**
     * Walks every component recursively in container order, since any Swing component is a
     * Container; get(0) on the result is the first match found depth-first.
     */
    private static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : root.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(all((Container) component, type));
            }
        }
        return found;
    }

    /**
     * Polls all open windows up to 100 times at 100 ms, returning the first showing Basic Use
     * dialog that which accepts.
     */
    private static GarvoLixBasicUse waitForDialog(Predicate<Window> which) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof GarvoLixBasicUse && window.isShowing() && which.test(window)) {
                    return (GarvoLixBasicUse) window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no Basic Use dialog shown");
    }

    private static void assertLabelled(GarvoLixBasicUse shown) {
        List<JButton> buttons = all(shown.getContentPane(), JButton.class);
        // Keeps only the content pane's own buttons, leaving out buttons nested inside other
        // components.
        buttons.removeIf(button -> button.getParent() != shown.getContentPane());
        assertEquals(17, buttons.size());
        for (JButton button : buttons) {
            assertFalse(button.getName(), button.getText().isEmpty());
            // A button narrower than its preferred width would show its label cut short.
            assertTrue(button.getName(), button.getWidth() >= button.getPreferredSize().width);
        }
    }

    @Test
    public void mainFrameOpensANewBasicUseDialogEachTime() throws Exception {
        JFrame frame = GarvoLixApp.getApplication().getMainFrame();
        assertTrue(frame.isShowing());
        GarvoLixBasicUse first = null;
        for (int i = 0; i < 2; i++) {
            // Queued with invokeLater, so the test thread stays free to poll for the dialog even
            // if the click does not return while the dialog is open.
            SwingUtilities.invokeLater(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
            GarvoLixBasicUse shown = waitForDialog(window -> window.getOwner() == frame);
            // On the first pass first is null; on the second it checks that the menu made a new
            // dialog instead of showing the closed one again.
            assertNotEquals(first, shown);
            assertLabelled(shown);
            SwingUtilities.invokeAndWait(shown::jbtnCloseAction);
            first = shown;
        }
    }

    @Test
    public void basicUseOnItsOwnEndsTheJvmWhenClosedFromItsTitleBar() throws Exception {
        JFrame frame = GarvoLixApp.getApplication().getMainFrame();
        GarvoLixBasicUse.main(new String[0]);
        GarvoLixBasicUse shown = waitForDialog(window -> window.getOwner() != frame);
        assertFalse(shown.getOwner().isVisible());
        assertLabelled(shown);
        // Allows every permission except exit, which throws with the exit status instead of ending
        // the JVM; allowing the rest also lets finally remove the manager again.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission permission) {
            }

            @Override public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SwingUtilities.invokeAndWait(() ->
                shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
            fail("the JVM was not ended");
        } catch (InvocationTargetException ex) {
            // invokeAndWait wraps what the event thread threw, so a cause reading exit 0 proves
            // the title-bar close called exit with status 0.
            assertEquals("exit 0", ex.getCause().getMessage());
        } finally {
            System.setSecurityManager(null);
            SwingUtilities.invokeAndWait(shown::dispose);
        }
    }

    @Test
    public void addPutsTheFieldInTheCursorsLevel() throws Exception {
        fill();
        assertEquals("\nalpha\nbeta\n.b1\n.b2\nbravo\ngamma", shown("jbtnPrintAllAction"));
    }

    @Test
    public void addRefusesAnEmptyFieldAndAnElementTheLevelHolds() throws Exception {
        fill();
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            add("", "alpha");
        } finally {
            System.setErr(err);
        }
        // Counts the message by splitting: two occurrences give three pieces. The -1 limit keeps a
        // trailing empty piece, so an occurrence at the very end still counts.
        assertEquals(2, printed.toString().split("Cannot addElement", -1).length - 1);
        assertEquals("\nalpha\nbeta\n.b1\n.b2\nbravo\ngamma", shown("jbtnPrintAllAction"));
        add("delta");
        // The cursor is still on the top level, so PrintAction shows delta among its four
        // neighbours and nothing from beta's subset.
        assertEquals("\nalpha\nbeta\nbravo\ndelta\ngamma", shown("PrintAction"));
    }

    @Test
    public void changeReplacesTheElementKeepingItsSubset() throws Exception {
        fill();
        moveTo("beta");
        type("delta");
        click("jbtnChangeElementAction");
        assertEquals("\nalpha\nbravo\ndelta\n.b1\n.b2\ngamma", shown("jbtnPrintAllAction"));
    }

    @Test
    public void removeDropsTheElementWithItsSubsetAndTheCursorMovesOn() throws Exception {
        fill();
        moveTo("beta");
        click("jbtnRemoveElementAction");
        // Next from the removed beta lands on bravo, the first element after it in order.
        click("jbtnMoveToNextElementAction");
        assertEquals("\nbravo", get());
        assertEquals("\nalpha\nbravo\ngamma", shown("jbtnPrintAllAction"));
    }

    @Test
    public void getAppendsTheElementUnderTheCursor() throws Exception {
        fill();
        moveTo("gamma");
        click("jbtnGetElementAction");
        click("jbtnGetElementAction");
        assertEquals("\ngamma\ngamma", all(dialog.getContentPane(), JTextArea.class).get(0).getText());
    }

    @Test
    public void movesWithinALevelAndFailedMovesStay() throws Exception {
        fill();
        // Of the elements starting with b, begin picks beta and end picks bravo; x matches none,
        // so both of the next moves fail and the cursor stays on bravo.
        type("b");
        click("jbtnMoveToBeginElementAction");
        assertEquals("\nbeta", get());
        click("jbtnMoveToEndElementAction");
        assertEquals("\nbravo", get());
        type("x");
        click("jbtnMoveToBeginElementAction");
        click("jbtnMoveToEndElementAction");
        assertEquals("\nbravo", get());
        click("jbtnMoveToNextElementAction");
        assertEquals("\ngamma", get());
        // gamma is last and alpha first, so these moves fail and leave the cursor where it was.
        click("jbtnMoveToNextElementAction");
        assertEquals("\ngamma", get());
        click("jbtnMoveToPreviousElementAction");
        assertEquals("\nbravo", get());
        click("jbtnMoveToFirstElementAction");
        click("jbtnMoveToPreviousElementAction");
        assertEquals("\nalpha", get());
        click("jbtnMoveToLastElementAction");
        assertEquals("\ngamma", get());
        moveTo("beta");
        // b1 lies in beta's subset, not in the top level, so the move fails and the cursor stays
        // on beta.
        moveTo("b1");
        assertEquals("\nbeta", get());
    }

    @Test
    public void movesIntoAnEmptySubsetAndBackUp() throws Exception {
        fill();
        moveTo("alpha");
        click("jbtnMoveToSubSetAction");
        add("a1");
        // After entering the subset the cursor is on no element, so this move fails and the next
        // one goes back up onto alpha; a second move up from the top level fails.
        click("jbtnMoveToSubSetAction");
        click("jbtnMoveToSuperSetAction");
        assertEquals("\nalpha", get());
        click("jbtnMoveToSuperSetAction");
        assertEquals("\nalpha", get());
        assertEquals("\nalpha\n.a1\nbeta\n.b1\n.b2\nbravo\ngamma", shown("jbtnPrintAllAction"));
    }

    @Test
    public void printShowsTheCursorsLevelOnly() throws Exception {
        fill();
        moveTo("beta");
        click("jbtnMoveToSubSetAction");
        assertEquals("\nb1\nb2", shown("PrintAction"));
    }

    @Test
    public void printAllIndentsEachLevelBelowTheCursors() throws Exception {
        fill();
        moveTo("beta");
        click("jbtnMoveToSubSetAction");
        moveTo("b2");
        click("jbtnMoveToSubSetAction");
        add("c1");
        click("jbtnMoveToSuperSetAction");
        click("jbtnMoveToSuperSetAction");
        // Each level down adds one dot: b2 at depth one, c1 at depth two.
        assertEquals("\nalpha\nbeta\n.b1\n.b2\n..c1\nbravo\ngamma", shown("jbtnPrintAllAction"));
    }

    @Test
    public void clearEmptiesTheTextArea() throws Exception {
        fill();
        click("PrintAction");
        assertEquals("", shown("jbtnClearAction"));
    }

    @Test
    public void closeKeepsWhatWasWrittenForTheNextDialog() throws Exception {
        fill();
        click("jbtnCloseAction");
        // The closed dialog is disposed, and the tree written through it shows up in the new one.
        assertFalse(dialog.isDisplayable());
        open();
        assertEquals("\nalpha\nbeta\n.b1\n.b2\nbravo\ngamma", shown("jbtnPrintAllAction"));
    }
}
