/*
 * Lists the sites the web engine knows for storage or location, and one site's features once a
 * site is picked. A reload asks WebStorage for its origins, then, with that map in hand,
 * GeolocationPermissions for theirs; the merged map, keyed by origin, becomes the sorted site
 * list. currentSite is the shared state that switches getCount, getItem, getView and onItemClick
 * between the site list and the feature list. Row icons and feature texts are filled in by
 * asynchronous engine callbacks, each handed the views it sets.
 */
package org.ralvoto.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.ralvoto.browser.ui.DialogBuilder;

/**
 * The website settings: the sites that have web storage (feature 0) or a location permission
 * (feature 1), as the engine tells them, one row a site with its feature icons; a tap on a site
 * lists its features, and a tap on a feature asks to clear it.
 */
final class SiteSettingsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	/**
	 * Bytes in a megabyte, 1048576; formatSize and the usage icon thresholds both use it.
	 */
	private static final long MEGABYTE = 1024 * 1024;

	private final WebsiteSettingsActivity activity;
	private final LayoutInflater inflater;
	private final List<Site> sites = new ArrayList<Site>();
	/** The site whose features are listed, or null for the list of sites. */
	Site currentSite;
	Bitmap allowedIcon;
	Bitmap deniedIcon;
	Bitmap locationAllowedIcon;
	Bitmap locationDeniedIcon;
	private final Bitmap dataSmallIcon;
	private final Bitmap dataLargeIcon;
	private final Bitmap dataOffIcon;

	SiteSettingsAdapter(Context context, WebsiteSettingsActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		allowedIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_gps_on);
		deniedIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_gps_denied);
		// The location icons reuse the two bitmaps decoded just above instead of decoding them
		// again.
		locationAllowedIcon = allowedIcon;
		locationDeniedIcon = deniedIcon;
		dataSmallIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_data_small);
		dataLargeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_data_large);
		dataOffIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_list_data_off);
		reloadSites();
	}

	/** Asks the engine for the sites anew: storage first, then location permissions. */
	void reloadSites() {
		// Nothing is listed until the engine answers; the chain goes on in onStorageOriginsLoaded.
		WebStorage.getInstance().getOrigins(new StorageKeysCallback(this));
	}

	void refresh() {
		reloadSites();
	}

	/** The site of that origin in the map, made if it is new, gets the feature. */
	static void addSiteFeature(Map map, String origin, int feature) {
		// One Site per origin: an origin with both storage and a location permission ends up as a
		// single row with features 0 and 1.
		Site site = (Site) map.get(origin);
		if (site == null) {
			site = new Site(origin);
			map.put(origin, site);
		}
		site.addFeature(feature);
	}

	void onStorageOriginsLoaded(Map origins) {
		// The storage map is passed along so that the location origins can be added to the same
		// map.
		GeolocationPermissions.getInstance().getOrigins(new OriginsCallback(this, origins));
	}

	/** The listed site keeps its place: it is the one the map now holds for its origin. */
	void mergeOrigins(Map origins) {
		if (currentSite != null) {
			// If the new map has no site for that origin, currentSite becomes null and the adapter
			// falls back to the site list.
			currentSite = (Site) origins.get(currentSite.getOrigin());
		}
	}

	void displayOrigins(Map origins) {
		sites.clear();
		// The TreeMap orders the sites by their origin string, whatever order the engine gave them
		// in.
		for (Object site : new TreeMap(origins).values()) {
			sites.add((Site) site);
		}
		notifyDataSetChanged();
	}

	/** A site with no feature left goes back to the list of sites. */
	static void refreshEmptyState(SiteSettingsAdapter adapter) {
		adapter.currentSite = null;
	}

	boolean handleBackKey() {
		// Returns false in the site list so the caller handles back; in a feature list it goes
		// back to the sites and reloads them from the engine.
		if (currentSite == null) {
			return false;
		}
		currentSite = null;
		reloadSites();
		return true;
	}

	Site getCurrentSite() {
		return currentSite;
	}

	/** Megabytes with one decimal. */
	String formatSize(long bytes) {
		// 1572864 bytes gives 15728640 / 1048576 = 15.0, rounded 15, divided by 10 gives "1.5";
		// 1200000 bytes gives 11.44, rounded 11, so "1.1".
		return String.valueOf(Math.round(bytes * 10.0 / MEGABYTE) / 10.0);
	}

	void setUsageIcon(ImageView view, long usage) {
		// Zero or less shows the off icon, below 5 MB (5242880 bytes) the small one, and anything
		// larger the large one.
		view.setImageBitmap(usage <= 0 ? dataOffIcon : usage < 5 * MEGABYTE ? dataSmallIcon : dataLargeIcon);
	}

	void setQuotaIcon(ImageView view, long quota) {
		// A quota is drawn with the same three thresholds as usage.
		setUsageIcon(view, quota);
	}

	public int getCount() {
		// In a site's feature list the count is that site's features, 0 to 2.
		return currentSite == null ? sites.size() : currentSite.getFeatureCount();
	}

	public Object getItem(int position) {
		// In the feature list every position returns the same Site; getFeatureByIndex decides
		// which feature a row shows.
		return currentSite == null ? sites.get(position) : currentSite;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.website_settings_row, parent, false);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
		ImageView usageIcon = (ImageView) view.findViewById(R.id.usage_icon);
		ImageView locationIcon = (ImageView) view.findViewById(R.id.location_icon);
		ImageView featureIcon = (ImageView) view.findViewById(R.id.feature_icon);
		// A recycled row may come from the other mode, so the icons and subtitle are hidden first
		// and each branch shows only what it needs.
		usageIcon.setVisibility(View.GONE);
		locationIcon.setVisibility(View.GONE);
		subtitle.setVisibility(View.GONE);
		if (currentSite == null) {
			Site site = sites.get(position);
			view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
			view.findViewById(R.id.features).setVisibility(View.VISIBLE);
			featureIcon.setVisibility(View.GONE);
			title.setText(site.getOrigin());
			if (site.hasFeature(0)) {
				// The usage icon stays hidden here; the quota answer arrives later through the
				// callback, which is handed that icon view.
				WebStorage.getInstance().getQuotaForOrigin(site.getOrigin(), new QuotaCallback(this, usageIcon));
			}
			if (site.hasFeature(1)) {
				locationIcon.setVisibility(View.VISIBLE);
				GeolocationPermissions.getInstance().getAllowed(site.getOrigin(),
						new PermissionIconCallback(this, locationIcon));
			}
		} else {
			view.findViewById(R.id.icon).setVisibility(View.GONE);
			view.findViewById(R.id.features).setVisibility(View.GONE);
			featureIcon.setVisibility(View.VISIBLE);
			// getFeatureByIndex maps the position to a feature: with only feature 1 present,
			// position 0 gives 1, so that row shows the location permission.
			if (currentSite.getFeatureByIndex(position) == 0) {
				WebStorage.getInstance().getUsageForOrigin(currentSite.getOrigin(),
						new StorageSizeCallback(this, title, subtitle, featureIcon));
			} else {
				GeolocationPermissions.getInstance().getAllowed(currentSite.getOrigin(),
						new PermissionStateCallback(this, title, featureIcon));
			}
		}
		return view;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (currentSite == null) {
			// Picking a site switches the adapter to that site's features, and the redraw picks up
			// the new count.
			currentSite = sites.get(position);
			notifyDataSetChanged();
		} else if (currentSite.getFeatureByIndex(position) == 0) {
			// Feature 0 asks before clearing the site's web storage; any other feature asks before
			// clearing its location permission.
			new DialogBuilder(activity).setTitle(R.string.webstorage_clear_data_dialog_title)
					.setMessage(R.string.webstorage_clear_data_dialog_message)
					.setPositiveButton(R.string.webstorage_clear_data_dialog_ok_button, new ClearStorageClickListener(this))
					.setNegativeButton(R.string.webstorage_clear_data_dialog_cancel_button, null).show();
		} else {
			new DialogBuilder(activity).setTitle(R.string.geolocation_settings_page_dialog_title)
					.setMessage(R.string.geolocation_settings_page_dialog_message)
					.setPositiveButton(R.string.geolocation_settings_page_dialog_ok_button, new ClearLocationClickListener(this))
					.setNegativeButton(R.string.geolocation_settings_page_dialog_cancel_button, null).show();
		}
	}
}
