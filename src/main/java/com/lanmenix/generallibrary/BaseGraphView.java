/*
 * Draws up to three integer series as coloured lines over a labelled grid, scaled between the
 * minimum and maximum a subclass supplies. onDraw picks a border from screen density and
 * orientation, then draws horizontal grid lines with the vertical labels, vertical grid lines and
 * the date range of horlabels. formatGraph then draws the legend and each series through drawLine.
 * Subclasses also supply the grid and label colours and the divisor for vertical lines. All
 * drawing shares one Paint, so each setting stays in force until it is next changed, and the call
 * order decides which size and alignment apply.
 */
package com.lanmenix.generallibrary;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class BaseGraphView extends View {

    private Paint paint;
    private ArrayList<Integer> values;
    private ArrayList<Integer> values2;
    private ArrayList<Integer> values3;
    private String title;
    public static boolean BAR = true;
    public static boolean LINE = false;
    private boolean type;
    private ArrayList<Long> horlabels;
    private ArrayList<Long> horlabels2;
    private String[] verlabels;
    /**
     * Compared with the DisplayMetrics density constants to pick the border, stroke widths and
     * text sizes.
     */
    private int density;
    /**
     * When nonzero, it replaces the horlabels count in working out how many vertical grid lines to
     * draw.
     */
    private int numlabels;

    public BaseGraphView(Context context, ArrayList<Integer> values, ArrayList<Integer> values2, ArrayList<Integer> values3, String title, ArrayList<Long> horlabels, int numlabels, String[] verlabels, boolean type, int density) {
        super(context);
        // Null lists and arrays are replaced by empty ones, so the drawing loops run zero times.
        // title stays null when none is given.
        if (values == null)
            this.values = new ArrayList<Integer>();
        else
            this.values = values;
        if (values2 == null)
            this.values2 = new ArrayList<Integer>();
        else
            this.values2 = values2;
        if (values3 == null)
            this.values3 = new ArrayList<Integer>();
        else
            this.values3 = values3;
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
        float border;
        float horstart;
        float height;
        float width;
        float max;
        float min;
        float graphheight;
        float graphwidth;
        String MODEL = Build.MODEL;
        int hors;
        // One device model name is excluded from the medium-density sizes and gets the default
        // border of 50. The border is padding around the plot; horstart doubles it to leave room
        // for the vertical labels on the left.
        if (density == DisplayMetrics.DENSITY_MEDIUM && !MODEL.equalsIgnoreCase("Kindle Fire")) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                border = 20;
            else
                border = 35;
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                border = 15;
            else
                border = 25;
        } else
            border = 50;
        horstart = border * 2;
        height = getHeight();
        width = getWidth() - 1;
        max = getMaxValue();
        min = getMinValue();

        // Example: a 600 by 400 view with border 50 gives width 599, graphheight 300, graphwidth
        // 499 and horstart 100.
        graphheight = height - (2 * border);
        graphwidth = width - (2 * border);
        paint.setTextAlign(Paint.Align.LEFT);

        // With 5 labels vers is 4, so on a graphheight of 300 the lines fall 75 pixels apart at y
        // 50, 125, 200, 275 and 350. Label i is drawn at x 0 on its own line.
        int vers = verlabels.length - 1;
        for (int i = 0; i < verlabels.length; i++) {

            paint.setColor(lineColor());
            float y = ((graphheight / vers) * i) + border;
            canvas.drawLine(horstart, y, width, y, paint);
            paint.setColor(labelColor());
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (density == DisplayMetrics.DENSITY_MEDIUM && !MODEL.equalsIgnoreCase("Kindle Fire")) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    paint.setStrokeWidth(2);
                    paint.setTextSize(7);
                } else {
                    paint.setStrokeWidth(2);
                    paint.setTextSize(13);
                }
            } else if (density == DisplayMetrics.DENSITY_LOW) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    paint.setStrokeWidth(1);
                    paint.setTextSize(5);
                } else {
                    paint.setStrokeWidth(1);
                    paint.setTextSize(9);
                }
            } else {
                paint.setStrokeWidth(2);
                paint.setTextSize(18);
            }
            canvas.drawText(verlabels[i], 0, y, paint);
        }
        // Integer division: numlabels 30 with numberOfLines 6 gives 5 intervals, so the loop draws
        // 6 lines spaced graphwidth/5 apart.
        if (numlabels != 0)
            hors = numlabels / numberOfLines();
        else
            hors = (horlabels.size() - 1) / numberOfLines();

        for (int i = 0; i < hors + 1; i++) {
            paint.setColor(lineColor());

            float x;

            if (hors > 0) {
                x = ((graphwidth / hors) * i) + horstart;
                canvas.drawLine(x, height - border, x, border, paint);
            } else if (hors == 0) {
                x = ((graphwidth / 1) * i) + horstart;
                canvas.drawLine(x, height - border, x, border, paint);
                canvas.drawLine(width, height - border, width, border, paint);
            }

            // The loop draws only lines. The alignment, colour and size it leaves on paint are
            // what the date-range text below uses, and that text is right-aligned at the right
            // edge because the last pass sets RIGHT.
            paint.setTextAlign(Paint.Align.CENTER);
            if (i == hors)
                paint.setTextAlign(Paint.Align.RIGHT);

            paint.setColor(Color.rgb(83, 51, 20));
            if (density == DisplayMetrics.DENSITY_MEDIUM && !MODEL.equalsIgnoreCase("Kindle Fire")) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    paint.setStrokeWidth(2);
                    paint.setTextSize(11);
                } else
                    paint.setTextSize(18);
            } else if (density == DisplayMetrics.DENSITY_LOW) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    paint.setStrokeWidth(1);
                    paint.setTextSize(6);
                } else {
                    paint.setStrokeWidth(1);
                    paint.setTextSize(12);
                }
            } else {
                paint.setStrokeWidth(2);
                paint.setTextSize(24);
            }
        }

        // horlabels must hold at least one timestamp here. Its first and last entries give the
        // range printed at the bottom.
        long start = horlabels.get(0);
        long end = horlabels.get(horlabels.size() - 1);
        canvas.drawText(getDateString(start) + " to " + getDateString(end), width, height - 10.0f, paint);

        formatGraph(canvas, border, MODEL, horstart, width, max, min, graphheight, graphwidth);
    }

    private void formatGraph(Canvas canvas, float border, String MODEL, float horstart, float width, float max, float min, float graphheight, float graphwidth) {
        // The three legend entries share one x point at the centre of the plot. They are kept
        // apart by RIGHT, CENTER and LEFT alignment plus the padding spaces in each string.
        paint.setTextAlign(Paint.Align.RIGHT);

        paintSize(MODEL);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.RED);
        canvas.drawText("--- STRESS             ", (graphwidth / 2) + horstart, border - 4, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paintSize(MODEL);
        paint.setColor(Color.BLUE);
        canvas.drawText("--- COPING      ", (graphwidth / 2) + horstart, border - 4, paint);

        paint.setTextAlign(Paint.Align.LEFT);
        paintSize(MODEL);
        paint.setColor(Color.BLACK);
        canvas.drawText("       --- REACTION", (graphwidth / 2) + horstart, border - 4, paint);

        // Series are skipped when max equals min, because drawLine divides by that range. The
        // colours match the legend: red for values, blue for values2, black for values3.
        if (max != min) { // Line graph
            paint.setColor(Color.RED);
            drawLine(canvas, border, horstart, width, min, graphheight, values);
            paint.setColor(Color.BLUE);
            drawLine(canvas, border, horstart, width, min, graphheight, values2);
            paint.setColor(Color.BLACK);
            drawLine(canvas, border, horstart, width, min, graphheight, values3);
        }
    }

    private void paintSize(String MODEL) {
        // Legend text size is 15 on medium density, 10 on low density and 22 otherwise.
        if (density == DisplayMetrics.DENSITY_MEDIUM && !MODEL.equalsIgnoreCase("Kindle Fire")){
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                paint.setStrokeWidth(1);
                paint.setTextSize(15);
            } else
                 paint.setTextSize(15);
        }else if (density == DisplayMetrics.DENSITY_LOW) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                paint.setStrokeWidth(1);
                paint.setTextSize(10);
            } else {
                paint.setStrokeWidth(1);
                paint.setTextSize(10);
            }
        }else {
            paint.setStrokeWidth(2);
            paint.setTextSize(22);
        }
    }

    private void drawLine(Canvas canvas, float border, float horstart, float width, float min, float graphheight, ArrayList<Integer> values) {
        float datalength;
        float colwidth;
        float h;
        float val;
        float pointextra;
        float rat;
        float lasth = 0;
        // A single value gets a thicker stroke because it is drawn as one point.
        if (values.size() == 1)
            paint.setStrokeWidth(12);
        else
            paint.setStrokeWidth(7);
        datalength = values.size();
        // Example: a plot width of 499 and 5 values give colwidth 99.8 and pointextra 24.95, so
        // points are 124.75 apart. The fifth point lands 499 pixels past the first, so the series
        // spans the full plot width.
        colwidth = (width - (2 * border)) / datalength;
        if (datalength == 1)
            pointextra = (colwidth / 1);
        else
            pointextra = (colwidth / (datalength - 1));
        for (int i = 0; i < values.size(); i++) {
            val = values.get(i) - min;
            // The value is shifted by min and divided by the range. Example: min 0, max 10 and
            // value 5 give rat 0.5, drawn half way up.
            rat = val / (getMaxValue() - getMinValue());
            // y is measured up from the plot's bottom edge, border + graphheight, so larger values
            // sit higher.
            h = graphheight * rat;
            if (values.size() > 1) {
                // The first point draws a zero-length line that shows as a dot, and it stores its
                // height. Each later point joins the previous height to its own.
                if (i == 0) {
                    canvas.drawLine(horstart + (1 + (i * (colwidth + pointextra))), (border - h) + graphheight,
                            horstart + (1 + (i * (colwidth + pointextra))), (border - h) + graphheight, paint);
                    lasth = h;
                } else {
                    canvas.drawLine(horstart + (1 + ((i - 1) * (colwidth + pointextra))), (border - lasth) + graphheight,
                            horstart + (1 + (i * (colwidth + pointextra))), (border - h) + graphheight, paint);
                    lasth = h;
                }
            } else
                canvas.drawPoint((i * (colwidth)) + (1 + horstart), (border - h) + graphheight, paint);
        }
    }

    /**
     * Uses the default time zone. MONTH is zero-based and is passed unchanged to
     * Utilities.getMonthAbbrev; the day and year follow as "abbrev day, year".
     */
    private String getDateString(long date) {
        String dateString;
        int calMonth;
        int calDay;
        int calYear;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);

        calMonth = cal.get(Calendar.MONTH);
        calDay = cal.get(Calendar.DAY_OF_MONTH);
        calYear = cal.get(Calendar.YEAR);

        dateString = Utilities.getMonthAbbrev(calMonth) + " " + calDay + ", " + calYear;

        return dateString;

    }

    /**
     * Colour of both the horizontal and the vertical grid lines.
     */
    abstract int lineColor();

    /**
     * Colour of the vertical-axis labels.
     */
    abstract int labelColor();

    /**
     * Divisor for the number of vertical grid intervals in onDraw. A zero makes that integer
     * division throw.
     */
    protected abstract int numberOfLines();

    /**
     * getMinValue and getMaxValue fix the vertical scale: the minimum maps to the bottom of the
     * plot and the maximum to its top.
     */
    protected abstract int getMinValue();

    protected abstract int getMaxValue();

}
