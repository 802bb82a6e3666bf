/*
 * A base listener whose onShowAdComplete does nothing; subclasses override it to act.
 */
package callbacks;

/** Told when an app-open ad shown on ON_START has closed; the app goes on where it was. */
public class ShowAdCompleteListener {
    public void onShowAdComplete() {
    }
}
