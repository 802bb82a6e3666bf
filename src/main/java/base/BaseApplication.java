package base;

import android.app.Application;

/** The application class that MyApplication extends. */
public class BaseApplication extends Application {
}
