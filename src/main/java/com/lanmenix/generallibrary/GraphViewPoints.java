/*
 * A custom View that draws a line chart of integer values in onDraw against a fixed scale from 0
 * to 53; the constructor only stores its inputs. It draws labelled horizontal gridlines, then
 * vertical gridlines whose count comes from numlabels or from horlabels. A caption shows the first
 * and last timestamps as a date range, the title goes above the plot, and red segments join the
 * values. Margins and text sizes follow density and orientation, and the text color comes from a
 * color resource.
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

public class GraphViewPoints extends View {
	public static boolean BAR = true;
	public static boolean LINE = false;

	private Paint paint;
	private ArrayList<Integer> values;
	private String title = "";
	private String[] verlabels;
	@SuppressWarnings("unused")
	private boolean type;

	private ArrayList<Long> horlabels;

	private int numlabels;

	private int density;

	/**
	 * Null lists and arrays become empty and a null title stays empty. horlabels still needs at
	 * least one timestamp, because onDraw reads its first and last entries.
	 */
	public GraphViewPoints(Context context, ArrayList<Integer> values, String title, ArrayList<Long> horlabels,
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
		// in portrait; low density uses 15 or 25; every other density uses 50. The left edge of
		// the plot sits at twice the border, since labels are drawn from x 0.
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
		float width = getWidth() - 1;
		// range of the value scale
		float max = 53f;  
		// A value above 53 gives a ratio over 1 and is drawn above the top gridline.
		float min = 0;
		float graphheight = height - (2 * border);
		float graphwidth = width - (2 * border);
		paint.setTextAlign(Align.LEFT);
		// Labels are spaced graphheight/(labels minus one) apart, so the first sits at y = border
		// and the last on the bottom gridline.
		int vers = verlabels.length - 1;
		for (int i = 0; i < verlabels.length; i++) {
			paint.setColor(Color.DKGRAY);
			paint.setStrokeWidth(2);
			float y = ((graphheight / vers) * i) + border;
			canvas.drawLine(horstart, y, width, y, paint);
			// The color string resource must be in a form Color.parseColor accepts, or it throws
			// IllegalArgumentException.
			paint.setColor(Color.parseColor(getResources().getString(R.color.text)));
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
		float pointx;
		float x;
		int hors;
		// Example: 5 timestamps and numlabels 0 give hors 4, so 5 vertical lines are drawn
		// graphwidth/4 apart. With hors 0 the left edge and the right edge are drawn.
		if (numlabels != 0)
			hors = numlabels;
		else
			hors = horlabels.size() - 1;
		for (int j = 0; j < hors + 1; j++) {
			paint.setColor(Color.DKGRAY);
			paint.setStrokeWidth(2);
			pointx = ((graphwidth / hors) * j) + horstart;
			if (hors > 0) {
				x = ((graphwidth / hors) * j) + horstart;
				canvas.drawLine(x, height - border, x, border, paint);
			} else if (hors == 0) {
				x = ((graphwidth / 1) * j) + horstart;
				canvas.drawLine(x, height - border, x, border, paint);
				canvas.drawLine(width, height - border, width, border, paint);
			}
			// No text is drawn in this loop. The last pass leaves right alignment and the axis
			// size, and the date caption uses them, so it ends at width.
			paint.setTextAlign(Align.CENTER);
			if (j == hors)
				paint.setTextAlign(Align.RIGHT);
			paint.setColor(Color.parseColor(getResources().getString(R.color.text)));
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
		// The caption is drawn 10 px above the view's bottom, from the first and last timestamps
		// only.
		canvas.drawText(getDateString(start) +" to " + getDateString(end), width, height-10, paint);
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(22);
		paint.setColor(Color.parseColor(getResources().getString(R.color.text)));
		canvas.drawText(title, (graphwidth / 2) + horstart, border - 4, paint);
		// With max fixed at 53 and min 0, this branch always runs.
		if (max != min) {
			paint.setColor(Color.RED);
			if (values.size() == 1)
				paint.setStrokeWidth(12);
			else
				paint.setStrokeWidth(7);
			// The step colwidth + pointextra works out to graphwidth/(n-1), so the first value
			// sits at the left edge and the last at the right. For example, n = 4 and graphwidth
			// 300 give colwidth 75, pointextra 25 and offsets 1, 101, 201, 301.
			float datalength = values.size();
			float colwidth = (width - (2 * border)) / datalength;
			
			float pointextra;
			if(datalength == 1)
				pointextra = colwidth/1;
			else
				pointextra = colwidth/(datalength-1);
			float lasth = 0;
			for (int i = 0; i < values.size(); i++) {
				// h is value/53 of graphheight, measured up from the bottom line; for example, 53
				// reaches the top gridline and 0 stays on the bottom.
				float ratio = (values.get(i) - min) / max;
				float h = graphheight * ratio;
				if (values.size() > 1) {
					// Index 0 only records its height. Each later value draws a segment from the
					// previous point's height to its own.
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
	 * Formats a millisecond timestamp, read in the default time zone, as month label, day, comma
	 * and year, such as "Sept 4, 2020".
	 */
	private String getDateString(long date) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);        
	    int calMonth = cal.get(Calendar.MONTH);
	    int calDay = cal.get(Calendar.DAY_OF_MONTH);
	    int calYear = cal.get(Calendar.YEAR);
	    String dateString = getMonth(calMonth) + " " + calDay + ", " + calYear;
		return dateString;
		
	}
	/**
	 * Maps a Calendar month from 0 to 11 to a label that is either three letters or longer (March,
	 * Sept); any other number returns an empty string.
	 */
	private String getMonth(int calMonth) {
		String month = "";
		if (calMonth == 0) {
			month = "Jan";
		} else if (calMonth == 1) {
			month = "Feb";
		} else if (calMonth == 2) {
			month = "March";
		} else if (calMonth == 3) {
			month = "April";
		} else if (calMonth == 4) {
			month = "May";
		} else if (calMonth == 5) {
			month = "June";
		} else if (calMonth == 6) {
			month = "July";
		} else if (calMonth == 7) {
			month = "Aug";
		} else if (calMonth == 8) {
			month = "Sept";
		} else if (calMonth == 9) {
			month = "Oct";
		} else if (calMonth == 10) {
			month = "Nov";
		} else if (calMonth == 11) {
			month = "Dec";
		}
		return month;
	}

}
