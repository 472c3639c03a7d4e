// Stand-in for agraham's Reflection library for B4A, written for this project: only what it calls.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

/** Calls a public method of Target by name; arguments come as strings typed java.lang.boolean or java.lang.float. */
public class Reflection {
	public Object Target;

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		return run(method, new String[]{arg}, new String[]{type});
	}

	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
		return run(method, new String[]{arg1, arg2}, new String[]{type1, type2});
	}

	private Object run(String method, String[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[args.length];
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			// Every non-boolean type becomes float here; the library also accepts int and String.
			boolean isBoolean = types[i].equals("java.lang.boolean");
			classes[i] = isBoolean ? boolean.class : float.class;
			values[i] = isBoolean ? (Object) Boolean.parseBoolean(args[i]) : (Object) Float.parseFloat(args[i]);
		}
		Method m = Target.getClass().getMethod(method, classes);
		return m.invoke(Target, values);
	}
}
