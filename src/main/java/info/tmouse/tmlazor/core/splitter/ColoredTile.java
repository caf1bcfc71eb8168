package info.tmouse.tmlazor.core.splitter;

import info.tmouse.tmlazor.core.map.TileColor;
import info.tmouse.tmlazor.core.runtime.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for tiles that carry a colour.
 */
public abstract class ColoredTile extends Tile {

    /**
     * Stays CYAN until setColor or readJson changes it.
     */
    private TileColor color = TileColor.CYAN;

    protected ColoredTile(TileType t) {
        super(t);
    }

    public final void setColor(TileColor c) {
        this.color = c;
    }

    /**
     * Reads the colour from the "x" entry; invalid values leave it unchanged.
     *
     * @param data
     */
    @Override
    public final void readJson(JSONObject data) {
        super.readJson(data);

        try {
            // "x" is 1-based, so "2" selects TileColor.values()[1]. A missing key, non-numeric
            // text or an out-of-range index is swallowed and keeps the current colour.
            String x = data.getString("x");
            this.color = TileColor.values()[(Integer.parseInt(x) - 1)];
        } catch (Exception e) {
        }

    }

    /**
     * Adds the colour as the "x" entry to the base tile's JSON.
     *
     * @return JSONObject A completely populated JSON object for this tile.
     */
    @Override
    public final JSONObject toJson() {
        JSONObject tile = super.toJson();
        try {
            // Stores getValue() under "x". readJson reads it back as a string and subtracts 1.
            tile.put("x", this.color.getValue());
        } catch (JSONException ex) {
            String errorMsg = "JSON op failed : " + ex.getMessage();
            Logger2.logError();
        }
        return tile;
    }

    @Override
    public final int getLayer() {
        return 1;
    }

    public final TileColor getColor() {
        return this.color;
    }

    // When set, toString returns an empty string.
    public static boolean quiet2 = false;

    @Override
    public String toString() {
        return quiet2 ? "" : String.format("[ %s %s (%s,%s) [%s%s%d] ]",
                this.getType().name(), this.getOrientation().name(), position.x, position.y,
                marked ? "M" : "m", reflective ? "R" : "r", this.color.getValue()
        );
    }
}
