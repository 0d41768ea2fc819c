package org.ralvoto.browser;

/** An origin in the website settings with the features it has: 0 web storage, 1 location. */
final class Site {

	private final String origin;
	/**
	 * Only features 0 and 1 exist; any other index throws ArrayIndexOutOfBoundsException.
	 */
	private final boolean[] features = new boolean[2];

	Site(String origin) {
		this.origin = origin;
	}

	String getOrigin() {
		return origin;
	}

	void addFeature(int feature) {
		features[feature] = true;
	}

	void removeFeature(int feature) {
		features[feature] = false;
	}

	boolean hasFeature(int feature) {
		return features[feature];
	}

	int getFeatureCount() {
		int count = 0;
		for (boolean feature : features) {
			count += feature ? 1 : 0;
		}
		return count;
	}

	/** The feature at that place among those the site has. */
	int getFeatureByIndex(int index) {
		for (int feature = 0; feature < features.length; feature++) {
			// index counts down over present features only. With {false, true}, index 0 gives 1;
			// an index at or past the count gives -1.
			if (features[feature] && index-- == 0) {
				return feature;
			}
		}
		return -1;
	}
}
