// Stand-in for the B4A runtime (anywheresoftware.b4a), written for this project: only what it calls.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/** A list of single-line rows; a tap -> <eventName>_itemclick(position, value). */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<String> items = new ArrayList<String>();

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_list_item_1, items));
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(parent, eventName + "_itemclick", position, items.get(position));
			}
		});
	}

	public void AddSingleLine(String text) {
		items.add(text);
		((ArrayAdapter<?>) getObject().getAdapter()).notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		((ArrayAdapter<?>) getObject().getAdapter()).notifyDataSetChanged();
	}
}
