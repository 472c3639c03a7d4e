// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project: only what it calls.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/** A drop-down list of strings. */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private final ArrayList<String> items = new ArrayList<String>();
	private int dropdownTextColor = 0xff000000;

	private ArrayAdapter<String> adapter() {
		if (getObject().getAdapter() == null) {
			getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item, items) {
				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent) {
					TextView v = (TextView) super.getDropDownView(position, convertView, parent);
					v.setTextColor(dropdownTextColor);
					return v;
				}
			});
		}
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> a = (ArrayAdapter<String>) getObject().getAdapter();
		return a;
	}

	public void Add(String item) {
		adapter().add(item);
	}

	public int IndexOf(String value) {
		return items.indexOf(value);
	}

	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		return (String) getObject().getSelectedItem();
	}

	public void setDropdownTextColor(int color) {
		dropdownTextColor = color;
	}
}
