/*
 * Builds a new-map form in code, with no layout resource: a name field, two size pickers, a map
 * set spinner and a Create button. Create builds an empty TileMap from the form, saves it through
 * MapManager and, only if the save succeeds, opens it in the editor and closes the form.
 */
package info.tmouse.tmlazor.core.map;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The form for a new map: name, rows, columns and map set; Create saves the empty map and opens it
 * in the editor.
 */
public class MapConfigurationActivity extends Activity {
	EditText nameText;
	NumberPicker rowsPicker;
	NumberPicker colsPicker;
	Spinner mapSetSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);

		nameText = new EditText(this);
		nameText.setHint("Map name");
		form.addView(nameText);
		rowsPicker = createSizePicker();
		form.addView(rowsPicker);
		colsPicker = createSizePicker();
		form.addView(colsPicker);

		// Names are added in the order getMapSets returns them, so a spinner position is read back
		// later as an index through getMapSetByIndex.
		ArrayList<String> names = new ArrayList<String>();
		for (MapSet mapSet : (ArrayList<MapSet>) MapManager.getMapSets()) {
			names.add(mapSet.getName());
		}
		mapSetSpinner = new Spinner(this);
		mapSetSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
		form.addView(mapSetSpinner);

		Button create = new Button(this);
		create.setText("Create");
		create.setOnClickListener(v -> createMap());
		form.addView(create);
		setContentView(form);
	}

	/**
	 * Sizes 1 to 9: the beam tracer keeps positions apart only below 10.
	 */
	private NumberPicker createSizePicker() {
		NumberPicker picker = new NumberPicker(this);
		// A new map starts at 5 by 5 unless the user turns a picker.
		picker.setMinValue(1);
		picker.setMaxValue(9);
		picker.setValue(5);
		return picker;
	}

	private void createMap() {
		// The chosen set is found by spinner position alone.
		UUID mapSetId = MapManager.getMapSetByIndex(mapSetSpinner.getSelectedItemPosition()).getId();
		// Each Create gets a fresh random map id, with the first picker as rows and the second as
		// cols.
		TileMap map = new TileMap(UUID.randomUUID(), mapSetId, rowsPicker.getValue(), colsPicker.getValue());
		map.name = nameText.getText().toString();
		// If the save fails, the form stays open with its values, so the user can press Create
		// again.
		if (MapManager.saveMap(map)) {
			MapManager.startMapEditor(this, map.getId());
			finish();
		}
	}
}
