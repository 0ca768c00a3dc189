/*
 * A final public class with no members or behavior.
 */
package torvozo.android.sdk;

public final class Attrs {
}
