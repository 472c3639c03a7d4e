// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project: only what it calls.
package anywheresoftware.b4a.objects;

/** A horizontal scroll view holding one panel. */
public class HorizontalScrollViewWrapper extends ScrollViewWrapper {
}
