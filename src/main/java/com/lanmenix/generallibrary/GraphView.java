/*
 * A custom View that draws a line chart of integer values in onDraw; the constructor only stores
 * its inputs. It draws horizontal gridlines labelled from verlabels and vertical gridlines counted
 * from numlabels or horlabels. Below the chart it writes a caption with the first and last
 * timestamps as a date range, and above the chart the title. It then joins the values with red
 * line segments. Margins and text sizes depend on the density passed in and on screen orientation.
 */
package com.lanmenix.generallibrary;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

public class GraphView extends View {
	public static boolean BAR = true;
	public static boolean LINE = false;

	private Paint paint;
	private ArrayList<Integer> values;
	private String title = "";
	private String[] verlabels;
	@SuppressWarnings("unused")
	private boolean type;

	private ArrayList<Long> horlabels;

	/**
	 * A nonzero numlabels fixes the number of vertical grid intervals; zero derives it from
	 * horlabels. density is compared against DisplayMetrics density constants.
	 */
	private int numlabels;
	private int density;

	/**
	 * Null lists become empty, but onDraw reads horlabels.get(0), so at least one timestamp in
	 * milliseconds is required. A null title leaves it empty.
	 */
	public GraphView(Context context, ArrayList<Integer> values, String title, ArrayList<Long> horlabels,
			int numlabels,
			String[] verlabels, boolean type, int density) {
		super(context);
		if (values == null)
			this.values = new ArrayList<Integer>();
		else
			this.values = values;
		if (title != null)
			this.title = title;
		if (horlabels == null)
			this.horlabels = new ArrayList<Long>();
		else
			this.horlabels = horlabels; 
		this.numlabels = numlabels;
		if (verlabels == null)
			this.verlabels = new String[0];
		else
			this.verlabels = verlabels;
		this.type = type;
		this.density = density;
		paint = new Paint();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Medium density, except for one device model excluded by name, uses 20 in landscape or 35
		// in portrait; low density uses 15 or 25; every other density uses 50. The plot starts at
		// twice the border because labels are drawn from x 0 inside that margin.
		float border;
		String MODEL = Build.MODEL;
		if (density == DisplayMetrics.DENSITY_MEDIUM && !MODEL.equalsIgnoreCase("Kindle Fire")) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				border = 20;
			} else {
				border = 35;
			}
		} else if (density == DisplayMetrics.DENSITY_LOW) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				border = 15;
			} else {
				border = 25;
			}
		} else {
			border = 50;
		}
		float horstart = border * 2;
		float height = getHeight();
		// One less than the view width, so the gridline drawn at x = width stays inside the view.
		float width = getWidth() - 1;
		// Values scale against the larger of 27 (the top of a PHQ-9 score) and the data's own
		// maximum, which reaches the top gridline.
		float max = Math.max(27f, getMax());
		float min = 0;
		float graphheight = height - (2 * border);
		float graphwidth = width - (2 * border);
		paint.setTextAlign(Align.LEFT);
		// Dividing graphheight by labels minus one puts the first label on y = border and the last
		// on the bottom line. For example, 5 labels, graphheight 400 and border 50 give y 50, 150,
		// 250, 350 and 450.
		int vers = verlabels.length - 1;
		for (int i = 0; i < verlabels.length; i++) {
			paint.setColor(Color.DKGRAY);
			paint.setStrokeWidth(2);
			float y = ((graphheight / vers) * i) + border;
			canvas.drawLine(horstart, y, width, y, paint);
			paint.setColor(Color.rgb(153, 121, 165));
			paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			if (density == DisplayMetrics.DENSITY_MEDIUM && !MODEL.equalsIgnoreCase("Kindle Fire")) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					paint.setTextSize(7);
				} else {
					paint.setTextSize(13);
				}
			} else if (density == DisplayMetrics.DENSITY_LOW) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					paint.setTextSize(5);
				} else {
					paint.setTextSize(9);
				}
			} else {
				paint.setTextSize(18);
			}
			canvas.drawText(verlabels[i], 0, y, paint);
		}
		// Example: 8 timestamps and numlabels 0 give hors 7, so 8 vertical lines are drawn
		// graphwidth/7 apart. With hors 0 the plot's left edge and the right edge are drawn.
		int hors;
		if (numlabels != 0)
			hors = numlabels;
		else
			hors = horlabels.size() - 1;
		for (int j = 0; j < hors + 1; j++) {
				paint.setColor(Color.DKGRAY);
				paint.setStrokeWidth(2);
				float x;
				if(hors > 0) {
					x = ((graphwidth / hors) * j) + horstart;
					canvas.drawLine(x, height - border, x, border, paint);
				} else if (hors == 0) {
					x = ((graphwidth / 1) * j) + horstart;
					canvas.drawLine(x, height - border, x, border, paint);
					canvas.drawLine(width, height - border, width, border, paint);
				}
			// This loop draws no text. The last pass leaves right alignment and the axis text
			// size, and the date caption below uses them, so it ends at the right edge.
			paint.setTextAlign(Align.CENTER);
			if (j == hors)
				paint.setTextAlign(Align.RIGHT);
			paint.setColor(Color.rgb(153, 121, 165));
			if (density == DisplayMetrics.DENSITY_MEDIUM && !MODEL.equalsIgnoreCase("Kindle Fire")) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					paint.setTextSize(11);
				} else {
					paint.setTextSize(18);
				}
			} else if (density == DisplayMetrics.DENSITY_LOW) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					paint.setTextSize(6);
				} else {
					paint.setTextSize(12);
				}
			} else {
				paint.setTextSize(24);
			}
		}
		long start = horlabels.get(0);
		long end =horlabels.get(horlabels.size()-1);
		// The caption uses the first and last timestamps only, 10 px above the bottom edge.
		canvas.drawText(getDateString(start) +" to " + getDateString(end), width, height-10, paint);
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(22);
		paint.setColor(Color.rgb(153, 121, 165));
		// The title is centred over the plot area, 4 px above the top gridline.
		canvas.drawText(title, (graphwidth / 2) + horstart, border - 4, paint);
		// max is at least 27 and min is 0, so this branch always runs.
		if (max != min) {
			paint.setColor(Color.RED);
			if (values.size() == 1)
				paint.setStrokeWidth(12);
			else
				paint.setStrokeWidth(7);
			// The step between points, colwidth + pointextra, equals graphwidth/(n-1), so the last
			// value lands on the right edge. For example, n = 5 and graphwidth 400 give colwidth
			// 80, pointextra 20 and x offsets 1, 101, 201, 301, 401.
			float datalength = values.size();
			float colwidth = (width - (2 * border)) / datalength;
			
			float pointextra;
			if(datalength == 1)
				pointextra = colwidth/1;
			else
				pointextra = colwidth/(datalength-1);
			final float half = colwidth / 2;
			float lasth = 0;
			for (int i = 0; i < values.size(); i++) {
				// h is the value's share of max times graphheight, measured up from the bottom
				// gridline. For example, value 9 with max 27 and graphheight 300 gives h 100.
				float ratio = (values.get(i) - min) / max;
				float h = graphheight * ratio;
				if (values.size() > 1) {
					// The first value is a zero-length line; each later value joins the previous
					// height, lasth, to its own.
					if (i == 0) {
						canvas.drawLine(i * (colwidth + pointextra) + 1 + horstart, border - h
						+ graphheight, i * (colwidth + pointextra) + 1 + horstart, border - h + graphheight,
						paint);
						lasth = h;
					} else {
							canvas.drawLine((i-1) * (colwidth + pointextra) + 1 + horstart, border - lasth
									+ graphheight, i * (colwidth + pointextra) + 1 + horstart, border - h + graphheight,
								paint);
						lasth = h;
					}

				} else if (values.size() == 1) {
					canvas.drawPoint(i * colwidth + 1 + horstart, border - h + graphheight,
							paint);
				}
		
			}
		}
	}

	/**
	 * Formats a millisecond timestamp in the default time zone as the Utilities month
	 * abbreviation, then day, a comma and year.
	 */
	private String getDateString(long date) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);        
	    int calMonth = cal.get(Calendar.MONTH);
	    int calDay = cal.get(Calendar.DAY_OF_MONTH);
	    int calYear = cal.get(Calendar.YEAR);
	    String dateString = Utilities.getMonthAbbrev(calMonth) + " " + calDay + ", " + calYear;
		return dateString;
		
	}
	/**
	 * Starts below every int so that the first value replaces it. An empty list returns
	 * Integer.MIN_VALUE, which the Math.max with 27 in onDraw overrides.
	 */
	private float getMax() {
		float largest = Integer.MIN_VALUE;
		for (int i = 0; i < values.size(); i++)
			if (values.get(i) > largest)
				largest = values.get(i);
		return largest;
	}

	/**
	 * Mirrors getMax: an empty list returns Integer.MAX_VALUE.
	 */
	private float getMin() {
		float smallest = Integer.MAX_VALUE;
		for (int i = 0; i < values.size(); i++)
			if (values.get(i) < smallest)
				smallest = values.get(i);
		return smallest;
	}

}
