// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project: only what it calls.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
