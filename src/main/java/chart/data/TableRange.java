/*
 * Keeps a model's four raw window bounds and turns them into half-open index ranges over its
 * current category and series name lists, which the model passes to subList. The end accessors
 * give the list size for a negative, too large or crossed end, and otherwise the end plus one. The
 * start accessors give 0 for a negative start. The model reads and swaps the raw fields directly.
 */
package chart.data;

// data window of a ChartDataSetModel; end indexes are inclusive, negative
// values select the whole range
class TableRange {

	int categoryStart;

	int seriesStart;

	int categoryEnd;

	int seriesEnd;

	final ChartDataSetModel model;

	/**
	 * @return number of selected series
	 */
	int getSeriesCount() {
		return seriesEnd() - seriesStart();
	}

	/**
	 * Every bound starts at -1, so a new range covers all categories and series.
	 */
	TableRange(ChartDataSetModel model) {
		this.model = model;
		categoryStart = -1;
		seriesStart = -1;
		categoryEnd = -1;
		seriesEnd = -1;
	}

	TableRange(ChartDataSetModel model, int catStart, int serStart, int catEnd,
			int serEnd) {
		this.model = model;
		this.categoryStart = catStart;
		this.seriesStart = serStart;
		this.categoryEnd = catEnd;
		this.seriesEnd = serEnd;
	}

	int seriesEnd() {

		if (seriesEnd >= model.originalSeriesNames.size()
				|| seriesEnd < 0 || seriesStart > seriesEnd)
			return model.originalSeriesNames.size();
		else
			return seriesEnd + 1 /* Inclusive */;
	}

	/**
	 * Also resets to 0 when the start lies past a positive end; a start beyond the list becomes
	 * its last index.
	 */
	int seriesStart() {
		if (seriesStart < 0
				|| seriesStart > seriesEnd
				&& seriesEnd > 0)
			return 0;
		if (seriesStart >= model.originalSeriesNames.size())
			return model.originalSeriesNames.size() - 1;
		else
			return seriesStart;
	}

	/**
	 * @return number of selected categories
	 */
	int getCategoryCount() {
		return categoryEnd() - categoryStart();

	}

	/**
	 * With 5 categories and bounds 1 and 3, this returns 4 and categoryStart() returns 1, so
	 * getCategoryCount() is 3.
	 */
	int categoryEnd() {
		if (categoryEnd >= model.originalCategoryNames.size()
				|| categoryEnd < 0
				|| categoryStart > categoryEnd)
			return model.originalCategoryNames.size();
		else
			return categoryEnd + 1 /* Inclusive */;
	}

	int categoryStart() {

		if (categoryStart < 0 ||
				categoryStart > categoryEnd && categoryEnd > 0)
			return 0;

		if (categoryStart >= model.originalCategoryNames.size())
			return model.originalCategoryNames.size() - 1;
		else
			return categoryStart;
	}
}
