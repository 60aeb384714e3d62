package garvolix;

import javax.swing.ActionMap;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The application's main frame; its File menu opens the Basic Use dialog and exits.
 */
public class GarvoLixView extends FrameView {

    public GarvoLixView(SingleFrameApplication app) {
        super(app);
        // Action names are method names: showBasicUse is this view's @Action, and quit comes from
        // the application's own action map.
        ActionMap actionMap = getContext().getActionMap(GarvoLixView.class, this);
        JMenu fileMenu = new JMenu(getResourceMap().getString("fileMenu.text"));
        fileMenu.setName("fileMenu");
        // The test clicks item 0 of menu 0 and expects this dialog, so it must stay the first
        // item.
        fileMenu.add(new JMenuItem(actionMap.get("showBasicUse")));
        fileMenu.add(new JMenuItem(actionMap.get("quit")));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        setMenuBar(menuBar);
        JPanel mainPanel = new JPanel();
        mainPanel.setName("mainPanel");
        mainPanel.setPreferredSize(new java.awt.Dimension(400, 300));
        setComponent(mainPanel);
    }

    /**
     * Opens a new Basic Use dialog each time: its Close closes its store, so one is never shown twice.
     */
    @Action
    public void showBasicUse() {
        // The main frame owns it, and the test tells this dialog apart from one opened on its own
        // by that owner.
        GarvoLixBasicUse basicUse = new GarvoLixBasicUse(GarvoLixApp.getApplication().getMainFrame(), true);
        basicUse.setLocationRelativeTo(getFrame());
        GarvoLixApp.getApplication().show(basicUse);
    }
}
