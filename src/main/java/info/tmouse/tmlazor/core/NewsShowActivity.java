package info.tmouse.tmlazor.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows a news item: the title, timestamp and text of the "tlaser.INTENT_NEWS_*" extras, and its
 * link, when there is one, which opens with ACTION_VIEW when touched.
 */
public class NewsShowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(16, 16, 16, 16);
		addText(layout, "tlaser.INTENT_NEWS_TITLE", 22);
		addText(layout, "tlaser.INTENT_NEWS_TIMESTAMP", 12);
		addText(layout, "tlaser.INTENT_NEWS_TEXT", 16);
		final String link = getIntent().getStringExtra("tlaser.INTENT_NEWS_LINK");
		if (link != null && link.length() > 0) {
			TextView linkView = addText(layout, "tlaser.INTENT_NEWS_LINK", 16);
			linkView.setPaintFlags(linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			linkView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(layout);
		setContentView(scroll);
	}

	/**
	 * Adds a line with the extra's text in the size given in sp.
	 */
	private TextView addText(LinearLayout layout, String extra, float size) {
		TextView view = new TextView(this);
		view.setText(getIntent().getStringExtra(extra));
		view.setTextSize(size);
		view.setPadding(0, 8, 0, 8);
		layout.addView(view);
		return view;
	}
}
