/*
 * Android view for one board tile. onDraw hands the canvas to the tile's draw, which calls back
 * into drawSprite for each layer. drawSprite scales each bitmap to the tile size and rotates it by
 * the tile's direction. Touches go to the shared MapActivity, which receives ACTION_DOWN through
 * handleTouch unless it is configuring a tile.
 */
package info.tmouse.tmlazor.core.splitter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import info.tmouse.tmlazor.core.map.MapActivity;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;

/**
 * Android view that draws a single tile.
 */
public final class TileView extends View {

    /**
     * Static, so every view shares one activity; each constructor overwrites it, and the last view
     * built wins. onTouchEvent reads it, so a view must have been constructed before touches
     * arrive.
     */
    private static MapActivity activity = null;
    private static final Paint paint = new Paint();
    private Tile tile = null;
    private int tileSize;
    private float center;

    public TileView(Context context, MapActivity activity, Tile tile, final int tileSize) {
        super(context);
        TileView.activity = activity;
        this.tile = tile;
        this.tileSize = tileSize;
        // Integer division happens before the float assignment, so an odd size such as 45 gives
        // 22.0, not 22.5.
        center = tileSize / 2;
    }

    public static void reset() {
    }

    public final void drawSprite(Canvas canvas, int id) {
        Bitmap b = AppConfig.loadBitmap(id);
        if (b == null) {
            String msg = "BITMAP IS NULL " + id;
            Logger2.logError();
        } else {
            Matrix m = new Matrix();
            // Separate factors stretch any bitmap to a square tile; for example, a 128 by 64
            // bitmap at tileSize 64 gets 0.5 and 1.0.
            float scaleW = (float) tileSize / b.getWidth();
            float scaleH = (float) tileSize / b.getHeight();
            m.postScale(scaleW, scaleH);
            float angle = tile.getDirection().angle();
            if (angle == 180) {
                angle += 0.1f;  // an exact 180 degree rotation is nudged slightly
            }
            // Rotation is applied after scaling and pivots on the tile centre, so the scaled
            // sprite turns in place.
            m.postRotate(angle, tileSize / 2, tileSize / 2);
            try {
                // A failing draw is reported and skipped, so the exception does not propagate out
                // of onDraw.
                canvas.drawBitmap(b, m, paint);
            } catch (Exception e) {
                Logger2.reportWarn();
            }
        }
    }

    //sets which tile is displayed and redraws the view.
    public final void setTile(Tile tile) {
        this.tile = tile;
        // invalidate schedules onDraw, which draws the new tile's sprites.
        invalidate();
    }

    // update tile view to sync with recent changes in the underlying tile
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layer order is set by each tile's draw: the base sprite first, then overlays such as a
        // firing or beam sprite.
        this.tile.draw(this, canvas);
    }

    // The view is always tileSize by tileSize.
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //set view dimensions
        setMeasuredDimension(tileSize, tileSize);
    }

    /**
     * Redirects ACTION_DOWN touches for processing in MapActivity.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        String msg = "ACTION : " + tile.toString() + " ( " + event.getAction() + " - X" + event.getX() + ",Y" + event.getY() + ")";
        Logger2.logVerbose();

        // While a tile is being configured, every touch is passed to View and otherwise ignored
        // here.
        switch (activity.state) {
            case CONFIGURING_TILE:
                String noActionMsg = "No Action performed. State:" + activity.state + " Tile: " + tile.toString();
                Logger2.logDebug();

                super.onTouchEvent(event);
                return false;

            default:
                // continue processing the event
                break;
        }


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                String downMsg = "ACTION_DOWN : State:" + activity.state + " Selected Tile: " + tile.toString();
                Logger2.logDebug();
                activity.handleTouch(tile, event);
                super.onTouchEvent(event);
                // Returning false on ACTION_DOWN tells Android the view did not consume the
                // gesture, so later MOVE and UP events of it are normally not delivered here.
                return false;

            case MotionEvent.ACTION_MOVE:
                String moveMsg = "ACTION_MOVE : State:" + activity.state + " Tile: " + tile.toString();
                Logger2.logDebug();
                super.onTouchEvent(event);
                return false;

            case MotionEvent.ACTION_UP:
                String upMsg = "ACTION_UP   : State:" + activity.state + " Tile: " + tile.toString();
                Logger2.logDebug();
                super.onTouchEvent(event);
                return false;
        }
        super.onTouchEvent(event);
        return false;
    }

    @Override
    public final boolean performClick() {
        String msg = "performClick on: " + tile.toString();
        Logger2.logVerbose();
        return super.performClick();
    }
}
