package garvolix;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class GarvoLixApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        // The view receives this application so it can reach the shared context; show makes it the
        // single main frame.
        show(new GarvoLixView(this));
    }

    /**
     * Windows shown by this application need no additional configuration.
     */
    @Override protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of GarvoLixApp
     */
    public static GarvoLixApp getApplication() {
        // Returns the instance created by launch, so it is only meaningful after main has started
        // the application.
        return Application.getInstance(GarvoLixApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(GarvoLixApp.class, args);
    }
}
