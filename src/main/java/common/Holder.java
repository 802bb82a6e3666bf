/*
 * Carries one int tag, fixed when the instance is built and never changed.
 */
package common;

/** The merged companion objects: tag 13 is MyApplication's; ConsentManager's serves as its lock. */
public final class Holder {
    public final int tag;

    public Holder(int tag, int unused) {
        this.tag = tag;
    }
}
