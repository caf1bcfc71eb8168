/*
 * Routes options-menu selections to app actions by comparing the item id against each menu
 * resource id in turn, and shows a warning dialog when none matches. Most branches start an
 * activity or a tutorial from the passed activity; others use shared AppConfig state such as the
 * database helper, the application context and stored preferences.
 */
package info.tmouse.tmlazor.enigma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import info.tmouse.music.TrackListActivity;
import info.tmouse.tmlazor.core.HTMLShowActivity;
import info.tmouse.tmlazor.core.PlayerActivity;
import info.tmouse.tmlazor.core.map.MapManager;
import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.EventHooks;

public final class MenuActionHandler implements EventHooks
{

    @Override
    public final void handleMenuItem(MenuItem menuitem, Activity activity)
    {
        // Each branch reads getItemId again; the first match wins and the later branches are
        // skipped.
        if(menuitem.getItemId() == R.id.menuItemCreateNewMap)
                activity.startActivity(MapManager.createNewMapIntent());
        else
        if(menuitem.getItemId() == R.id.menuItemWipeDB)
            AppConfig.database.onCreate(AppConfig.database.getWritableDatabase());
        else
        if(menuitem.getItemId() == R.id.menuItemMusic)
            activity.startActivity(new Intent(AppConfig.appContext, TrackListActivity.class));
        else
        if(menuitem.getItemId() == R.id.menuItemPlayer)
            activity.startActivity(new Intent(AppConfig.appContext, PlayerActivity.class));
        else
        if(menuitem.getItemId() == R.id.menuItemCredits)
            activity.startActivity(new Intent(AppConfig.appContext, HTMLShowActivity.class));
        else
        if(menuitem.getItemId() == R.id.menuItemHelp)
            AppConfig.getTutorials().startTutorial(activity);
        else
        if(menuitem.getItemId() == R.id.menuItemTweet)
        {
        	// Builds a share intent carrying the promo text; its MIME type "application/twitter"
        	// decides which installed apps can match it.
        	Intent intent = new Intent(Intent.ACTION_SEND);
        	intent.putExtra(Intent.EXTRA_TEXT, AppConfig.appContext.getString(R.string.text_promo_tell_a_friend));
        	intent.setType("application/twitter");
        	
        	// If no installed app accepts the intent, startActivity throws, and the catch shows a
        	// long failure toast instead of letting the exception escape.
        	try {
        		activity.startActivity(intent);
        	}
        	catch (Exception f)
        	{
                Toast.makeText(AppConfig.appContext, AppConfig.appContext.getString(R.string.text_tell_a_friend_failure), Toast.LENGTH_LONG).show();
        	}
        }
        else
        if(menuitem.getItemId() == R.id.menuItemNews)
        {        	
        	// MOTD_LAST_ID defaults to 0, so with no stored message nothing opens; otherwise the
        	// stored text, title, timestamp and link are passed in that order, each defaulting to
        	// an empty string.
        	if(AppConfig.prefs.getInt("MOTD_LAST_ID", 0) > 0) {
        		AppConfig.launchNews(activity, 
	        			AppConfig.prefs.getString("PREFS_MOTD_TEXT", ""), 
	        			AppConfig.prefs.getString("PREFS_MOTD_TITLE", ""),
	        			AppConfig.prefs.getString("PREFS_MOTD_TIMESTAMP", ""),
	        			AppConfig.prefs.getString("PREFS_MOTD_LINK", "")
	        			);
        	}
        }
        else
            new AlertDialog.Builder(activity).setTitle("Menu problem").setMessage("Menu without handler, what exacly did You do?").setNeutralButton("Hmmm...", new MenuProblemDismissListener(this)).show();
    }
}
